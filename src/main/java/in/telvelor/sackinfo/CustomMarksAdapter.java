/*
 * Feeds a marks GridView from five parallel lists: test type, subject, minimum marks, maximum
 * marks and percentage, one cell per index. The constructor takes them in the same order in which
 * HttpGetExammark adds its lists to its result. Each cell is inflated from R.layout.markitem, or
 * reused when recycled, and all five text views are filled from the same position.
 */
package in.telvelor.sackinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomMarksAdapter extends BaseAdapter{
    private Context context;
    private final List<String> mType;
    private final List<String> mSub;
    private final List<String> mMin;
    private final List<String> mMax;
    private final List<String> mPer;

    /**
     * The lists are kept by reference; every list must be at least as long as type, because
     * getCount uses that list's size.
     */
    public CustomMarksAdapter(Context context,List<String> type,List<String> subn, List<String> min, List<String> max, List<String> per) {
        this.context = context;
        mType = type;
        mSub = subn;
        mMin=min;
        mMax=max;
        mPer=per;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Reusing convertView avoids a new inflation for each scroll; since all five text views
        // are rewritten below, a reused cell never keeps an earlier entry.
        if (convertView == null) {
            gridView = inflater.inflate(R.layout.markitem, null);
        } else {
            gridView = convertView;
        }

        TextView textType =(TextView) gridView
                .findViewById(R.id.tvTestName);
        textType.setText(mType.get(position));

        TextView tvSubname =(TextView) gridView
                .findViewById(R.id.tvSubjectName);
        tvSubname.setText(mSub.get(position));

        TextView tvMini =(TextView) gridView
                .findViewById(R.id.tvMinimumMark);
        // Marks and percentage are shown as the server's strings, without parsing or formatting.
        tvMini.setText(mMin.get(position));

        TextView tvMax =(TextView) gridView
                .findViewById(R.id.tvMaxmumMark);
        tvMax.setText(mMax.get(position));

        TextView tvPer =(TextView) gridView
                .findViewById(R.id.tvPercentage);
        tvPer.setText(mPer.get(position));

        return gridView;
    }



    @Override
    public int getCount() {
        // The type list alone sets the number of cells.
        return mType.size();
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
