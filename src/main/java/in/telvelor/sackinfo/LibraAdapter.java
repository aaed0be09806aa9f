/*
 * Binds LibaraModel records to rows inflated from item_libra, one row per list element. The
 * adapter keeps the reference it is given instead of a copy. Changes the owner makes to that list
 * therefore show on the next bind, or at once after update calls notifyDataSetChanged. LibraHolder
 * looks up the six text views once per row, so binding only sets text.
 */
package in.telvelor.sackinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class LibraAdapter extends RecyclerView.Adapter<LibraAdapter.LibraHolder> {
    ArrayList<LibaraModel> list;
    Context context;
    LayoutInflater layoutInflater;

    public LibraAdapter(Context context, ArrayList<LibaraModel> list) {
        this.list = list;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public LibraHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while parent still
        // supplies the layout params.
        View view = layoutInflater.inflate(R.layout.item_libra, parent, false);
        return new LibraAdapter.LibraHolder(view);
    }

    /**
     * Swaps the list reference and redraws every row, because notifyDataSetChanged gives no detail
     * about what changed.
     */
    public void update(ArrayList<LibaraModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LibraHolder holder, int position) {
        // Position must be below getItemCount, which reads the same list, so the two stay
        // consistent as long as the list is changed only before a notify call.
        LibaraModel librar = list.get(position);
        holder.textViewTitle.setText(librar.getTitle());
        holder.textViewAccess.setText(librar.getAcession_NO());
        holder.textViewAuthor.setText(librar.getAuthor());
        holder.textViewIssue.setText(librar.getIssue_Date());
        holder.textViewStatus.setText(librar.getStatus());
        // Due date and material type are not shown; status and return date are.
        holder.textViewReturn.setText(librar.getReturn_Date());
    }

    @Override
    public int getItemCount() {
        // The size is read from the current list on each call, so clears made by the owner count
        // once the adapter is notified.
        return list.size();
    }

    class LibraHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        TextView textViewAuthor;
        TextView textViewIssue;
        TextView textViewReturn;
        TextView textViewStatus;
        TextView textViewAccess;

        /**
         * Each view is found once when the holder is made and then reused across binds as rows
         * scroll.
         */
        public LibraHolder(View itemView) {
            super(itemView);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewAuthor = (TextView) itemView.findViewById(R.id.textViewAuthor);
            textViewIssue = (TextView) itemView.findViewById(R.id.textViewIssue);
            textViewReturn = (TextView) itemView.findViewById(R.id.textViewReturn);
            textViewStatus = (TextView) itemView.findViewById(R.id.textViewStatus);
            textViewAccess = (TextView) itemView.findViewById(R.id.textViewAccess);
        }
    }
}
