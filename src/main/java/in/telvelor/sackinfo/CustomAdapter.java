/*
 * Feeds a GridView from five parallel string lists, one cell per index, and takes the cell count
 * from the book-number list. Each cell comes from R.layout.griditem, and its five text views are
 * filled from the entry at the cell's position in each list. Every list must therefore be at least
 * as long as mBookNo.
 */
package in.telvelor.sackinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomAdapter extends BaseAdapter{
    /**
     * Used only to obtain the LayoutInflater in getView.
     */
    private Context context;
    /**
     * The lists are stored by reference, so a cell shows whatever the caller's lists hold when
     * that cell is drawn.
     */
    private final List<String> mBookNo;
    private final List<String> mAuthor;
    private final List<String> missueDate;
    private final List<String> mdueDate;
    private final List<String> mBookTitle;

    public CustomAdapter(Context context,List<String> BookNo,List<String> author, List<String> issueDate, List<String> dueDate, List<String> bookTitle) {
        this.context = context;
        mBookNo = BookNo;
        mAuthor = author;
        missueDate=issueDate;
        mdueDate=dueDate;
        mBookTitle=bookTitle;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View gridView;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled cell is reused instead of inflating a new one; because all five text views
        // are overwritten below, no text from its previous position remains.
        if (convertView == null) {
            gridView = inflater.inflate(R.layout.griditem, null);
        } else {
            gridView = convertView;
        }

        // Each get(position) throws IndexOutOfBoundsException if that list is shorter than
        // mBookNo, because getCount allows positions up to mBookNo.size() - 1.
        TextView tvBookName =(TextView) gridView
                .findViewById(R.id.tvBookName);
        tvBookName.setText(mAuthor.get(position));

        TextView tvBookNo =(TextView) gridView
                .findViewById(R.id.tvBookNo);
        tvBookNo.setText(mBookNo.get(position));

        TextView tvIssueDate =(TextView) gridView
                .findViewById(R.id.tvIssueDate);
        tvIssueDate.setText(missueDate.get(position));

        TextView tvDueDate =(TextView) gridView
                .findViewById(R.id.tvDueDate);
        tvDueDate.setText(mdueDate.get(position));

        TextView tvBookTitle =(TextView) gridView
                .findViewById(R.id.tvBookTitle);
        tvBookTitle.setText(mBookTitle.get(position));

        return gridView;
    }



    @Override
    public int getCount() {
        // The grid asks for exactly this many cells, so mBookNo alone sets the row count.
        return mBookNo.size();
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
