/*
 * Runnable that redraws the server list: whatever action id it carries, run casts the holder's
 * adapter field to ServerListAdapter and calls notifyDataSetChanged, so the list rebinds every row
 * from the adapter's current entries.
 */
package app.ui.callbacks;

import servers.ServerConfigurator;

public final class AdapterRefreshTask implements Runnable {
    public final ServerConfigurator holder;
    public final int actionId;

    public AdapterRefreshTask(int actionId, ServerConfigurator holder) {
        this.actionId = actionId;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                ((ServerListAdapter) holder.adapter).notifyDataSetChanged();
                break;
            default:
                ((ServerListAdapter) holder.adapter).notifyDataSetChanged();
                break;
        }
    }
}
