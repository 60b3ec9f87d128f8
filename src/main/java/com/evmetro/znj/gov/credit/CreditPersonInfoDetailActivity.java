/*
 * Shows the credit detail list passed in by CreditPersonInfoActivity: the first entry's score in
 * the header, then one row per entry with title, description and score record. The list arrives as
 * a Serializable intent extra, and views are found by id rather than by binding.
 */
package com.evmetro.znj.gov.credit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.credit.model.CreditInfo;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;

public class CreditPersonInfoDetailActivity extends AppCompatActivity {
    /**
     * Intent key shared by start and onCreate for the credit list.
     */
    private static final String EXTRA_INFO = "info";
    private TextView tvScore;
    private RecyclerView rvCreditDetail;
    private ImageView toolbarLeft;

    public static void start(Context context, ArrayList<CreditInfo> infoList) {
        Intent intent =
                new Intent(context, CreditPersonInfoDetailActivity.class);
        // An ArrayList is Serializable, so this overload is used; each CreditInfo must also be
        // serializable when the intent is written.
        intent.putExtra(EXTRA_INFO, infoList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gov_credit_person_info_detail);
        // Views must be found before the click listener and setupData below use them.
        initView();

        toolbarLeft.setOnClickListener(v -> onBackPressed());
        // The unchecked cast trusts that only start put this extra.
        ArrayList<CreditInfo> infoList = (ArrayList<CreditInfo>) getIntent().getSerializableExtra(EXTRA_INFO);
        // With a null or empty list, nothing is set up and the layout shows its defaults.
        if (infoList != null && infoList.size() > 0) {
            setupData(infoList);
        }
    }

    private void setupData(ArrayList<CreditInfo> infoList) {
        // The header score comes only from the first entry; every entry, including the first, also
        // gets a row.
        CreditInfo firstInfo = infoList.get(0);
        tvScore.setText(firstInfo.currentScore);
        // A new adapter is built here, so the list is only populated through this method.
        CommonAdapter<CreditInfo, Holder> adapter = new CommonAdapter<>(this, Holder.class);
        rvCreditDetail.setLayoutManager(new LinearLayoutManager(this));
        rvCreditDetail.setAdapter(adapter);

        adapter.addAll(infoList);
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        tvScore = (TextView) findViewById(R.id.tv_score);
        rvCreditDetail = (RecyclerView) findViewById(R.id.rv_credit_detail);
        toolbarLeft = (ImageView) findViewById(R.id.toolbar_left);
    }

    @LayoutId(R.layout.item_gov_credit_detail)
    public static class Holder extends CommonHolder<CreditInfo> {
        @ViewId(R.id.tv_title)
        TextView tvTitle;
        @ViewId(R.id.tv_desc)
        TextView tvDesc;
        @ViewId(R.id.tv_score_log)
        TextView tvScoreLog;

        @Override
        public void bindData(final CreditInfo item) {
            // zbflid is shown as the row title as it stands.
            tvTitle.setText(item.zbflid);
            tvDesc.setText(item.desc);
            tvScoreLog.setText(item.scoreRecord);
        }
    }
}
