/*
 * Feeds a GridView from two parallel lists, one cell per index. Each cell is inflated from
 * R.layout.noticeitem, or reused when the grid offers a recycled one, and shows the subject and
 * the note at that position.
 */
package in.telvelor.sackinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterNotice extends BaseAdapter{
    private Context context;
    private final List<String> nSub;
    private final List<String> nNote;

    /**
     * Both lists are kept by reference, and nNote must have at least as many entries as nSub.
     */
    public CustomAdapterNotice(Context context, List<String> subR,List<String> noteR) {
        this.context = context;
        nSub = subR;
        nNote = noteR;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both text views are rewritten on every call, so a recycled cell never keeps its old
        // text.
        if (convertView == null) {
            gridView = inflater.inflate(R.layout.noticeitem, null);
        } else {
            gridView = convertView;
        }

        TextView tvSubN =(TextView) gridView
                .findViewById(R.id.tvSubNotice);
        tvSubN.setText(nSub.get(position));

        TextView tvNote =(TextView) gridView
                .findViewById(R.id.tvNotice);
        tvNote.setText(nNote.get(position));

        return gridView;
    }



    @Override
    public int getCount() {
        // Only nSub sets the cell count; a shorter nNote makes get throw for the last positions.
        return nSub.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
