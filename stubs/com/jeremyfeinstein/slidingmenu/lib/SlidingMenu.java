package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Small working replacement for the SlidingMenu library, which no registry serves: the menu lies
 * behind the content; opening slides the content aside so that the behind offset of it stays in
 * view, with the shadow at its edge. A drag to the right opens it (from anywhere in full-screen
 * mode, from the left margin in margin mode); a drag back or a tap on the content closes it.
 */
public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;

	private View mMenu;
	private View mContent;
	private int mTouchMode = TOUCHMODE_MARGIN;
	private int mShadowWidth;
	private Drawable mShadow;
	private int mBehindOffset;
	private float mFadeDegree;
	private float mDownX;
	private float mDownOffset;
	private boolean mDragging;
	private final int mTouchSlop;

	public SlidingMenu(Context context) {
		super(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Puts the menu view behind the content. */
	public void setMenu(View menu) {
		mMenu = menu;
		addView(menu, 0);
		menu.setVisibility(INVISIBLE);
	}

	/** Puts the view that slides above the menu. */
	public void setContent(View content) {
		mContent = content;
		addView(content);
	}

	public void setTouchModeAbove(int mode) {
		mTouchMode = mode;
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		mShadow = getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	public boolean isMenuShowing() {
		return mContent.getTranslationX() > 0;
	}

	public void showMenu() {
		slideTo(openOffset());
	}

	public void showContent() {
		slideTo(0);
	}

	public void toggle() {
		if (isMenuShowing())
			showContent();
		else
			showMenu();
	}

	private int openOffset() {
		return getWidth() - mBehindOffset;
	}

	private void slideTo(float offset) {
		offset = Math.max(0, Math.min(offset, openOffset()));
		mContent.setTranslationX(offset);
		mMenu.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mMenu.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - mBehindOffset, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
	}

	/** A drag opens from the edge (anywhere in full-screen mode); while open, one on the content closes. */
	private boolean startsDrag(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		if (isMenuShowing())
			return mDownX >= mDownOffset && Math.abs(dx) > mTouchSlop;
		return dx > mTouchSlop && (mTouchMode == TOUCHMODE_FULLSCREEN
				|| mDownX < 48 * getResources().getDisplayMetrics().density);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownOffset = mContent.getTranslationX();
			mDragging = false;
			// While open, a touch on the content is the menu's: a tap or a drag back closes it.
			return isMenuShowing() && mDownX >= mDownOffset;
		case MotionEvent.ACTION_MOVE:
			return mDragging = startsDrag(ev);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			mDragging = mDragging || startsDrag(ev);
			if (mDragging)
				slideTo(mDownOffset + ev.getX() - mDownX);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mDragging)
				slideTo(mContent.getTranslationX() > openOffset() / 2 ? openOffset() : 0);
			else if (isMenuShowing() && mDownX >= mDownOffset)
				showContent();
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int left = (int) mContent.getTranslationX();
		if (left <= 0)
			return;
		// Darkens the menu the more it is covered.
		canvas.save();
		canvas.clipRect(0, 0, left, getHeight());
		canvas.drawColor(Color.argb((int) (mFadeDegree * 255 * (1 - (float) left / openOffset())), 0, 0, 0));
		canvas.restore();
		if (mShadow != null) {
			mShadow.setBounds(left - mShadowWidth, 0, left, getHeight());
			mShadow.draw(canvas);
		}
	}

}
