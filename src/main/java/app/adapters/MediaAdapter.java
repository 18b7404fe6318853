/*
 * Binds message models to rows of the message_row layout. Creating a holder inflates the row and
 * caches its three TextViews. Binding fills them from items.get(position) and installs a click
 * handler that forwards the row view and that model to onItemClickListener. The adapter only reads
 * the list it was given and never changes it.
 */
package app.adapters;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.models.CountListener;

import intellect.deleted.messages.recover.R;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Rows of kept messages from a Realm result: the sender, the text and the time. A tap goes to
 * onItemClickListener.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MessageHolder> {
    public final List<CountListener> items;
    public final Context context;
    /**
     * Read when a tap happens, not when the row is bound, so it may be set after the adapter is
     * attached. While it is null, taps do nothing.
     */
    public OnItemClickListener onItemClickListener;

    public MediaAdapter(RealmResults<CountListener> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        return new MessageHolder(LayoutInflater.from(context).inflate(R.layout.message_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        CountListener item = items.get(position);
        holder.sender.setText(item.getTitle());
        holder.message.setText(item.getText());
        // DateTime is taken as epoch milliseconds and shown in the device time zone as
        // day/month/four-digit year followed by 24-hour hours:minutes.
        holder.time.setText(DateFormat.format("dd/MM/yyyy HH:mm", item.getDateTime()));
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, item);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CountListener item);
    }

    public static class MessageHolder extends RecyclerView.ViewHolder {
        public final TextView sender;
        public final TextView message;
        public final TextView time;

        public MessageHolder(View itemView) {
            super(itemView);
            sender = itemView.findViewById(R.id.sender);
            message = itemView.findViewById(R.id.message);
            time = itemView.findViewById(R.id.time);
        }
    }
}
