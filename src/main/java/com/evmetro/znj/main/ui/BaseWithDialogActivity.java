package com.evmetro.znj.main.ui;

import com.evmetro.znj.common.BaseActivity;

/**
 * Base of the forum module screen.
 */
public abstract class BaseWithDialogActivity<P> extends BaseActivity<P> {
}
