/*
 * Feeds the attendance GridView from three parallel lists: subject names, present counts and total
 * counts. Attendance builds it with the subject, present and total lists parsed by HttpGetAttend,
 * so index i in all three refers to the same subject.
 */
package in.telvelor.sackinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomAttendAdapter extends BaseAdapter{
    private Context context;
    private final List<String> mSub;
    private final List<String> mPresent;
    private final List<String> mTotal;

    /**
     * The lists are stored by reference; presentA and totalA must be at least as long as subA.
     */
    public CustomAttendAdapter(Context context,List<String> subA,List<String> presentA, List<String> totalA) {
        this.context = context;
        mSub = subA;
        mPresent = presentA;
        mTotal=totalA;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled cell is reused when offered; all three text views are rewritten below, so no
        // stale values remain.
        if (convertView == null) {
            gridView = inflater.inflate(R.layout.attenditem, null);
        } else {
            gridView = convertView;
        }

        TextView textSub =(TextView) gridView
                .findViewById(R.id.tvSub);
        textSub.setText(mSub.get(position));

        TextView tvOut =(TextView) gridView
                .findViewById(R.id.tvOut);
        // Counts are shown exactly as the server sent them, without parsing.
        tvOut.setText(mPresent.get(position));

        TextView tvPre =(TextView) gridView
                .findViewById(R.id.tvPre);
        tvPre.setText(mTotal.get(position));

        return gridView;
    }



    @Override
    public int getCount() {
        // The subject list decides how many cells the grid shows.
        return mSub.size();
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
