/*
 * Builds the trade-success list from intent extras: the order id and products form the header, and
 * the same products fill the rows below it.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.detail.adapter.TradingSuccessAdapter;

import java.util.ArrayList;

/**
 * 交易成功: the received order (intent_key_order_id) with its products (intent_key_order_list), and
 * the buttons to comment on it or see its detail.
 */
public class TradingSuccessActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_trading_success);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_trading_success);

        // Defaults to 0 when the extra is absent, and is turned into a string for the header.
        int orderId = getIntent().getIntExtra("intent_key_order_id", 0);
        // Null when the extra is missing; the same list is both handed to the header and added as
        // rows.
        ArrayList<OrderItem> items = getIntent().getParcelableArrayListExtra("intent_key_order_list");
        TradingSuccessAdapter adapter = new TradingSuccessAdapter(this);
        adapter.setHeader(new TradeSuccessHeaderBean(String.valueOf(orderId), items));
        adapter.addAll(items);
        RecyclerView recyclerView = findViewById(R.id.trading_success_recycler);
        // The layout manager lets the RecyclerView lay out the header and rows as one vertical
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
