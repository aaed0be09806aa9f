/*
 * Shows the student's fee summary. It reads the stored credentials from "MyData", runs HttpGetFees
 * and waits for its five-element result. The academic year replaces its view's text, while the
 * other four values are appended after the label text each view already holds.
 */
package in.telvelor.sackinfo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.concurrent.ExecutionException;

public class Fees extends AppCompatActivity {
    TextView tvAcademic,tvTotalFees,tvPaid,tvBal,tvApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fees);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        tvAcademic = (TextView)findViewById(R.id.tvAcademic);
        tvTotalFees = (TextView)findViewById(R.id.tvAppFees);
        tvPaid = (TextView)findViewById(R.id.tvPaidFee);
        tvBal = (TextView)findViewById(R.id.tvBalFree);
        tvApply = (TextView)findViewById(R.id.tvApply);

        SharedPreferences settings = getSharedPreferences("MyData", MODE_PRIVATE);
        // "NA" is used when no credentials were stored, and it is still sent to the server.
        String username = settings.getString("username", "NA");
        String password = settings.getString("password", "NA");
        try {
            // get() waits for the task; the indices follow HttpGetFees: 0 AcademicYear, 1
            // Applicable_Fee, 2 Deposite_Fee, 3 Total_Fee, 4 Payable_Amount.
            String[] res = new HttpGetFees().execute(username, password).get();
            tvAcademic.setText(res[0]);
            // append keeps the layout's label and adds a space and the value; a null entry, left
            // when the task failed, appends the text " null".
            tvTotalFees.append(" "+res[3]);
            tvPaid.append(" "+res[1]);
            tvBal.append(" "+res[2]);
            tvApply.append(" "+res[4]);

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }



}
