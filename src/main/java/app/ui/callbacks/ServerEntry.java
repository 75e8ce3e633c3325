package app.ui.callbacks;

/**
 * One row of the server list, built from a row of ServersListActivity.serverTable. Columns:
 * 0 name, 1 file id (row of serverDetailsTable), 2 city, 3 country, 4 image (flag key),
 * 5 ip, 6 active ("true" shows the row), 7 signal (grade a to d). ping is -1 until measured.
 */
public final class ServerEntry {
    public final String id;
    public final String name;
    public final String fileId;
    public final String city;
    public final String country;
    public final String image;
    public final String ip;
    public final String active;
    public final String signal;
    public int ping = -1;

    public ServerEntry(String id, String[] row) {
        this.id = id;
        this.name = row[0];
        this.fileId = row[1];
        this.city = row[2];
        this.country = row[3];
        this.image = row[4];
        this.ip = row[5];
        this.active = row[6];
        this.signal = row[7];
    }
}
