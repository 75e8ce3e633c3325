/*
 * ArrayAdapter that draws one row per ServerEntry for ServersListActivity. getView reuses or
 * inflates a row and hides its card unless the entry's active string parses as true. It writes a
 * "name, city ping" label, maps the image and signal keys to drawables, attaches a
 * ServerSelectClickListener for the entry, and checks the radio button when the entry id matches
 * the id saved in shared preferences. selectedButton and label are overwritten on every getView
 * call, so they point at the views of the row bound most recently.
 */
package app.ui.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import de.telsalia.free.activity.ServersListActivity;

import java.util.ArrayList;
import java.util.List;

public final class ServerListAdapter extends ArrayAdapter {
    /**
     * The same list is handed to super, so the count ArrayAdapter reports and the entries getView
     * reads come from one list.
     */
    public final List servers;
    public final ServersListActivity activity;
    public RadioButton selectedButton;
    public TextView label;

    /**
     * activity supplies resources, preferences and the click target, while context only feeds the
     * ArrayAdapter constructor and the inflater lookup.
     */
    public ServerListAdapter(ServersListActivity activity, ArrayList servers, ServersListActivity context) {
        super(context, 2131493304, servers);
        this.servers = servers;
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // Inflates only when no recycled row is passed in.
        if (itemView == null) {
            LayoutInflater inflater = (LayoutInflater) (getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            itemView = inflater.inflate(2131493304, null);
        }

        final ServerEntry entry = (ServerEntry) servers.get(position);

        // Views are looked up again on every call, since a recycled row may last have shown
        // another entry.
        selectedButton = itemView.findViewById(2131296544);
        CardView cardContainer = itemView.findViewById(2131296531);
        cardContainer.setBackgroundResource(2131231472);


        // Boolean.parseBoolean accepts "true" in any letter case; any other value, including null,
        // gives false. For example, "TRUE" shows the card and "1" hides it.
        boolean isVisible = Boolean.parseBoolean(entry.active);
        cardContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);


        label = itemView.findViewById(2131297701);

        ImageView flagImage = itemView.findViewById(2131297074);
        ImageView signalImage = itemView.findViewById(2131297079);
        LinearLayout rowLayout = itemView.findViewById(2131297114);

        String pingText;

        // A positive ping of 85 gives "85ms"; a ping of 0 or below always shows "-1ms".
        if (entry.ping > 0) {
            int serverPing = entry.ping;
            pingText = new StringBuilder().append(serverPing).append("ms").toString();
        } else {
            pingText = "-1ms";

        }

        // For name "Node", city "Tokyo" and ping 40, the label reads "Node, Tokyo 40ms".
        label.setText(new StringBuilder().append(entry.name)
                .append(", ").append(entry.city)
                .append(" ")
                .append(pingText)

                .toString());

        label.setTextColor(activity.getResources().getColor(2131100471));


        String image = entry.image, signal = entry.signal;
        // Keys are lower-case country names without spaces. Any other key gets the default flag,
        // and a null image throws here.
        switch (image) {
            case "canada":
                flagImage.setImageResource(2131231197);
                break;
            case "unitedkingdom":
                flagImage.setImageResource(2131231212);
                break;
            case "italy":
                flagImage.setImageResource(2131231201);
                break;
            case "singapore":
                flagImage.setImageResource(2131231207);
                break;
            case "spain":
                flagImage.setImageResource(2131231209);
                break;
            case "france":
                flagImage.setImageResource(2131231199);
                break;
            case "germany":
                flagImage.setImageResource(2131231200);
                break;
            case "japan":
                flagImage.setImageResource(2131231202);
                break;
            case "poland":
                flagImage.setImageResource(2131231205);
                break;
            case "australia":
                flagImage.setImageResource(2131231196);
                break;
            case "finland":
                flagImage.setImageResource(2131231198);
                break;
            case "thailand":
                flagImage.setImageResource(2131231211);
                break;
            case "switzerland":
                flagImage.setImageResource(2131231210);
                break;
            case "southkorea":
                flagImage.setImageResource(2131231208);
                break;
            case "vietnam":
                flagImage.setImageResource(2131231215);
                break;
            case "unitedstates":
                flagImage.setImageResource(2131231213);
                break;
            case "russia":
                flagImage.setImageResource(2131231206);
                break;
            case "luxemburg":
                flagImage.setImageResource(2131231203);
                break;
            case "netherlands":
                flagImage.setImageResource(2131231204);
                break;
            default:
                flagImage.setImageResource(2131231214);

                break;
        }

        // A null signal is handled before the switch, because switching on a null String throws
        // NullPointerException. Null, "d" and unknown keys all get the same drawable.
        if (signal == null) {
            signalImage.setBackgroundResource(2131231249);
        } else

            switch (signal) {
                case "d":
                    signalImage.setBackgroundResource(2131231249);
                    break;
                case "b":
                    signalImage.setBackgroundResource(2131231251);
                    break;
                case "c":
                    signalImage.setBackgroundResource(2131231250);
                    break;
                case "a":
                    signalImage.setBackgroundResource(2131231248);
                    break;
                default:
                    signalImage.setBackgroundResource(2131231249);
            }


        // A fresh listener is attached each time the row is bound, so a recycled row acts on the
        // entry it now shows.
        rowLayout.setOnClickListener(new ServerSelectClickListener(1, this, entry));


        // The stored id is compared with the entry's id, so the check follows the server when the
        // list is sorted. Without a stored value, the default "1" checks the server with id 1. A
        // non-numeric stored value throws NumberFormatException.
        int savedId = Integer.parseInt(activity.getSharedPreferences("bmV0d29ya3M=", Context.MODE_PRIVATE)
                .getString("aWQ=", "1"));
        // entry.id must be numeric as well, or parseInt throws while the row is drawn.
        boolean isSelected = (Integer.parseInt(entry.id) == savedId);
        selectedButton.setChecked(isSelected);
        return itemView;
    }


}
