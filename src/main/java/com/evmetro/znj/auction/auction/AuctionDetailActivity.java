/*
 * Shows the auction item detail screen on the shared plain layout, titling its toolbar from a
 * string resource.
 */
package com.evmetro.znj.auction.auction;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 拍卖商品详情
 */
public class AuctionDetailActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, which has already set activity_plain as the content
        // view.
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_auction_detail);
    }
}
