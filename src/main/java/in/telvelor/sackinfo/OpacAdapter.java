/*
 * Binds catalogue search results to rows of a RecyclerView. OPACActivity passes in the list of
 * OpacModel objects; onCreateViewHolder inflates an opac_item row and wraps it in an OpacHolder,
 * and onBindViewHolder copies the seven text fields of the model at that position into the
 * holder's views. Because every field is set on each bind, a recycled row never shows text left
 * over from an earlier book.
 */
package in.telvelor.sackinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class OpacAdapter extends RecyclerView.Adapter<OpacAdapter.OpacHolder> {

    /**
     * The list given to the constructor is stored as is; both getItemCount and binding read that
     * same list.
     */
    ArrayList<OpacModel> opacModels;
    Context context;
    LayoutInflater layoutInflater;

    public OpacAdapter(Context context, ArrayList<OpacModel> opacModels)
    {
        this.context = context;
        this.opacModels = opacModels;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public OpacHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = layoutInflater.inflate(R.layout.opac_item,parent,false);
        return new OpacHolder(view);
    }

    @Override
    public void onBindViewHolder(OpacHolder holder, int position) {
        OpacModel opac = opacModels.get(position);
        holder.textViewTitle.setText(opac.getStrTitle());
        holder.textViewAuthor.setText(opac.getStrAuthor());
        holder.textViewPublisher.setText(opac.getStrPublisher());
        holder.textViewEditior.setText(opac.getStrEdition());
        holder.textViewVolume.setText(opac.getStrVolume());
        holder.textViewCopies.setText(opac.getStrCopies());
        holder.textViewTitleNo.setText(opac.getStrTitleNo());

    }

    @Override
    public int getItemCount() {
        return opacModels.size();
    }

    /**
     * Looks up the row's seven TextViews once when the row is created, so binding only has to set
     * text.
     */
    class OpacHolder extends RecyclerView.ViewHolder {

        TextView textViewTitle;
        TextView textViewAuthor;
        TextView textViewPublisher;
        TextView textViewEditior;
        TextView textViewVolume;
        TextView textViewCopies;
        TextView textViewTitleNo;

        public OpacHolder(View itemView) {
            super(itemView);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewAuthor = (TextView) itemView.findViewById(R.id.textViewAuthor);
            textViewPublisher = (TextView) itemView.findViewById(R.id.textViewPublisher);
            textViewEditior = (TextView) itemView.findViewById(R.id.textViewEditior);
            textViewVolume = (TextView) itemView.findViewById(R.id.textViewVolume);
            textViewCopies = (TextView) itemView.findViewById(R.id.textViewCopies);
            textViewTitleNo = (TextView) itemView.findViewById(R.id.textViewTitleNo);

        }
    }

}
