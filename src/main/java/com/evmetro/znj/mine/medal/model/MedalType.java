package com.evmetro.znj.mine.medal.model;

import com.evmetro.znj.R;

/**
 * The kinds of medal, known by the code the server gives each medal. Gold, Silver and Normal are
 * bought (Normal and Silver can be upgraded); Balance, Consume and ConsumeCount fill up with the
 * balance, the money spent and the number of orders; the others are earned by an action.
 */
public enum MedalType {
    Gold("gold", R.drawable.ic_medal_gold),
    Silver("silver", R.drawable.ic_medal_silver),
    Normal("normal", R.drawable.ic_medal_normal),
    Balance("balance", R.drawable.ic_medal_balance),
    Consume("consume", R.drawable.ic_medal_consume),
    ConsumeCount("consumeCount", R.drawable.ic_medal_consume_count),
    Sincerity("sincerity", R.drawable.ic_medal_sincerity),
    Recommend("recommend", R.drawable.ic_medal_recommend),
    Comment("comment", R.drawable.ic_medal_comment),
    Foodie("foodie", R.drawable.ic_medal_foodie);

    private final String code;
    private final int logoResId;

    MedalType(String code, int logoResId) {
        this.code = code;
        this.logoResId = logoResId;
    }

    public int getLogoResId() {
        return logoResId;
    }

    /**
     * The type with the given code, or null for an unknown code.
     */
    public static MedalType getMedalType(String code) {
        for (MedalType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }

    public static boolean isPayType(String code) {
        MedalType type = getMedalType(code);
        return type == Gold || type == Silver || type == Normal;
    }

    public static boolean isBalanceType(String code) {
        return getMedalType(code) == Balance;
    }

    public static boolean isConsumeType(String code) {
        return getMedalType(code) == Consume;
    }

    public static boolean isConsumeCountType(String code) {
        return getMedalType(code) == ConsumeCount;
    }
}
