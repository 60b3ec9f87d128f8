/*
 * Binds a list of medal items to RecyclerView rows, each showing an image, a name, an optional
 * round progress ring, a condition tip with a colored score and one action button. The button's
 * label, enabled state and click target depend on the medal code's category and on the item's
 * status. In the receive branches, status 1 means received and 2 means ready to receive. setData
 * stores the caller's list and redraws every row. setMedalReceived changes one item's status in
 * that same list and redraws, so its button switches to the received label. Clicks go to
 * NavigationUtil (detail page, open-medal page) or to the presenter (receiveMedal, getFoodieId).
 */
package com.evmetro.znj.mine.medal.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.model.MedalType;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;
import com.evmetro.znj.mine.medal.ui.AllMedalsFragment;
import com.evmetro.znj.mine.medal.widget.RoundProgressBar;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class AllMedalsAdapter extends RecyclerView.Adapter<AllMedalsAdapter.MyMedalItemViewHold> {

    /**
     * Null until setData runs. getItemCount treats null as empty, but setMedalReceived iterates it
     * directly, so it relies on setData having been called first.
     */
    private List<MedalItemBean> mData;
    /**
     * Target of button clicks that ask to receive a medal or look up the foodie id.
     */
    private MedalContract.Presenter mPresenter;
    /**
     * Passed to NavigationUtil.toOpenMedal as the origin when a pay-type button is tapped.
     */
    private AllMedalsFragment allMedalsFragment;

    public AllMedalsAdapter(MedalContract.Presenter presenter, AllMedalsFragment allMedalsFragment) {
        mPresenter = presenter;
        this.allMedalsFragment = allMedalsFragment;
    }

    @Override
    public MyMedalItemViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here as
        // well would add the view to the parent twice.
        View view = inflater.inflate(R.layout.layout_my_medal_item, parent, false);
        return new MyMedalItemViewHold(view);
    }

    public void setData(List<MedalItemBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MyMedalItemViewHold holder, int position) {
        holder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Only the first item with a matching id is changed, because of the break. If no id matches,
     * the list is unchanged but every row is still redrawn.
     */
    public void setMedalReceived(int medalId) {
        for (MedalItemBean medal : mData) {
            if (medal.getMedalId() == medalId) {
                medal.setStatus(1);
                break;
            }
        }

        notifyDataSetChanged();
    }

    class MyMedalItemViewHold extends AbstractItemViewHolder {

        @BindView(R.id.my_medal_container)
        View container;

        @BindView(R.id.my_medal_image)
        ImageView medalImage;

        @BindView(R.id.my_medal_name)
        TextView medalName;

        @BindView(R.id.my_medal_progress)
        RoundProgressBar mRoundProgressBar;

        @BindView(R.id.my_medal_tips)
        TextView mTips;

        @BindView(R.id.my_medal_btn)
        AwesomeTextView mBtn;


        public MyMedalItemViewHold(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(int position) {
            // Rows are recycled, so the listener from a previous binding is removed first;
            // branches that never set a listener then leave the button without one.
            mBtn.setOnClickListener(null);
            final MedalItemBean medalItemBean = mData.get(position);
            final MedalType medalType = MedalType.getMedalType(medalItemBean.getCode());
            // The code picks the display branch below and is also sent to the detail page.
            final String code = medalItemBean.getCode();
            int status = medalItemBean.getStatus();
            final int medalId = medalItemBean.getMedalId();

            // Tapping anywhere on the row opens the medal detail page with this row's code and id.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_medal_code", code);
                    bundle.putInt("key_medal_id", medalId);
                    NavigationUtil.toMedalDetail(container.getContext(), bundle);
                }
            });
            medalImage.setImageResource(MedalType.getMedalType(code).getLogoResId());
            medalName.setText(medalItemBean.getName());

            // Pay-type medals show no progress ring. Gold is final and stays disabled; other pay
            // types open the purchase flow with a flag and type chosen from status and tier.
            if (MedalType.isPayType(code)) {
                mRoundProgressBar.setVisibility(View.GONE);
                if (medalType == MedalType.Gold) {
                    mBtn.setText(R.string.mine_got_it);
                    mBtn.setEnabled(false);
                } else {
                    mBtn.setEnabled(true);
                    int openedFlag = 0;
                    int choosedMedalType = 1;
                    Bundle bundle = new Bundle();
                    if (status == 0) {
                        mBtn.setText(R.string.mine_get_it_now);
                        openedFlag = 0;
                        choosedMedalType = 1;
                    } else if (status == 1) {
                        mBtn.setText(R.string.mine_upgrade_now);
                        // Upgrade targets depend on the current tier. For Normal at status 1, flag
                        // becomes 1. For Silver at status 1, flag starts at 0, skips the Normal
                        // check, and becomes 0|17 = 17.
                        if (medalType == MedalType.Normal) {
                            openedFlag = 1;
                            choosedMedalType = 16;
                        }

                        if (medalType == MedalType.Silver) {
                            openedFlag |= 17;
                            choosedMedalType = 256;
                        }
                    }

                    // Copied into a final local so the anonymous listener below can capture it.
                    final int finalOpenedFlag = openedFlag;
                    bundle.putInt("key_opened_medal", finalOpenedFlag);
                    bundle.putInt("key_choosed_medal_type", choosedMedalType);
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NavigationUtil.toOpenMedal(allMedalsFragment, finalOpenedFlag);
                        }
                    });
                }
            } else if (MedalType.isBalanceType(code) || MedalType.isConsumeType(code)) {
                mRoundProgressBar.setVisibility(View.VISIBLE);
                mRoundProgressBar.setTextColor(0xff999999);
                // Ring text comes from parseMoneyText, so a finished amount of 25000 is shown in
                // the ten-thousands format with 2.
                mRoundProgressBar.setProgressAndText(medalItemBean.getProgressFinished(),
                        medalItemBean.getProgressTotal(),
                        parseMoneyText(medalItemBean.getProgressFinished()));

                mBtn.setText(R.string.mine_receive_it_now);
                mBtn.setEnabled(false);
                if (status == 1) { // 已领取
                    mBtn.setText(R.string.mine_received_it);
                } else if (status == 2) {// 未领取
                    mBtn.setEnabled(true);
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.receiveMedal(medalId);
                        }
                    });
                }
            } else if (MedalType.isConsumeCountType(code)) {
                mRoundProgressBar.setVisibility(View.VISIBLE);
                mRoundProgressBar.setTextColor(0xff999999);
                mRoundProgressBar.setProgressAndText(medalItemBean.getProgressFinished(),
                        medalItemBean.getProgressTotal(),
                        parseOrderCountText(medalItemBean.getProgressFinished()));

                mBtn.setText(R.string.mine_receive_it_now);
                mBtn.setEnabled(false);
                if (status == 1) { // 已领取
                    mBtn.setText(R.string.mine_received_it);
                } else if (status == 2) {// 未领取
                    mBtn.setEnabled(true);
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.receiveMedal(medalId);
                        }
                    });
                }
            } else if (medalType == MedalType.Sincerity) {
                mRoundProgressBar.setVisibility(View.GONE);
                mBtn.setText(R.string.mine_receive_it_now);
                mBtn.setEnabled(false);
                if (status == 1) {
                    mBtn.setText(R.string.mine_received_it);
                    mBtn.setEnabled(false);
                } else if (status == 2) {
                    mBtn.setText(R.string.mine_receive_it_now);
                    mBtn.setEnabled(true);
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.receiveMedal(medalId);
                        }
                    });
                }
            } else if (medalType == MedalType.Recommend) {
                mRoundProgressBar.setVisibility(View.GONE);
                mBtn.setEnabled(false);
                if(status == 0){
                    mBtn.setText(R.string.mine_receive_it_now);
                }else if(status == 1){
                    mBtn.setText(R.string.mine_received_it);
                }else{
                    mBtn.setText(R.string.mine_receive_it_now);
                    mBtn.setEnabled(true);
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.receiveMedal(medalId);
                        }
                    });
                }
            } else if (medalType == MedalType.Comment) {
                mRoundProgressBar.setVisibility(View.VISIBLE);
                mRoundProgressBar.setTextColor(0xff999999);
                // The ring text is an integer percentage: finished 2 of total 3 gives 66 after the
                // int cast, and a zero total gives 0 instead of dividing by zero.
                float percentage = medalItemBean.getProgressTotal()
                        != 0 ? medalItemBean.getProgressFinished() * 100 / medalItemBean.getProgressTotal() : 0;
                mRoundProgressBar.setProgressAndText(medalItemBean.getProgressFinished(),
                        medalItemBean.getProgressTotal(),
                        ((int)percentage) + "%");


                mBtn.setEnabled(false);
                if (status == 0){
                    mBtn.setText(R.string.mine_receive_it_now);
                } else if(status == 1) {
                    mBtn.setText(R.string.mine_received_it);
                } else {
                    mBtn.setText(R.string.mine_receive_it_now);
                    mBtn.setEnabled(true);
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.receiveMedal(medalId);
                        }
                    });
                }

            } else if (medalType == MedalType.Foodie) {

                mRoundProgressBar.setVisibility(View.GONE);
                mBtn.setEnabled(false);
                if (status == 0){
                    mBtn.setText(R.string.into_buy);
                    mBtn.setEnabled(true);
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mPresenter != null) {
                                mPresenter.getFoodieId();

                            }
                        }
                    });
                } else if(status == 1) {
                    mBtn.setText(R.string.mine_received_it);
                } else {
                    mBtn.setText(R.string.mine_receive_it_now);
                    mBtn.setEnabled(true);
                    mBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mPresenter != null) {
                                mPresenter.receiveMedal(medalId);
                            }
                        }
                    });
                }
            }

            // getScore() must return a non-null String, since its length positions the highlight
            // below.
            String text = Util.getString(R.string.mine_medal_conditions, medalItemBean.getConditions(), medalItemBean.getScore());

            Spannable sp = Spannable.Factory.getInstance().newSpannable(text);
            // Colors the last score.length() + 1 characters of the tip. For score "50" in a
            // 20-character text, the span covers 17 to 20.
            sp.setSpan(new ForegroundColorSpan(Util.resolveColor(R.color.font_color_e52f17_red)),
                    text.length() - 1 - medalItemBean.getScore().length(),
                    text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTips.setText(sp);
        }
    }


    /**
     * Caps the value at 999999. At 10000 or more it shows value/10000 truncated, so 25000 gives 2
     * and the cap gives 99. Below that it formats the amount through Tool.getString.
     */
    private String parseMoneyText(float value) {
        value = Math.min(999999, value);
        String text;
        if (value >= 10000) { //大于等于10000
            text = Util.getString(R.string.mine_fee_wan, (int)(value/10000));
        }else{
            text = Util.getString(R.string.amount_str, Tool.getString(value));
        }

        return text;
    }

    /**
     * Same cap and threshold as parseMoneyText, but smaller values are cast to int, so 45.7 shows
     * as 45.
     */
    private String parseOrderCountText(float value){
        value = Math.min(999999, value);
        String text;
        if (value >= 10000) { //大于等于10000
            text = Util.getString(R.string.mine_fee_wan_count, (int)(value/10000));
        } else {
            text = Util.getString(R.string.count_str, (int)value);
        }

        return text;
    }

    /**
     * Same cap and threshold as the other formatters, using the people-count string resources.
     */
    private String parsePeopleNumberText(float value) {
        value = Math.min(999999, value);
        String text;
        if (value >= 10000) { //大于等于10000
            text = Util.getString(R.string.mine_people_wan, (int)(value/10000));
        } else {
            text = Util.getString(R.string.people, (int) value);
        }
        return text;
    }

}
