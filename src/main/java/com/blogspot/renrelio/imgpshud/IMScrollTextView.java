/*
 * Extends IMTextView so that text wider than the screen scrolls sideways inside a
 * HorizontalScrollView given through setScrollView. Each refreshText measures the overflow and
 * drives the movement with a Handler that posts message 100 for each one-pixel step. A touch
 * pauses the scroll through message 101. The scrolling flag, read through isScrollIdle, tells
 * callers whether a first pass or a touch pause is under way.
 */
package com.blogspot.renrelio.imgpshud;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class IMScrollTextView extends IMTextView {
	private HorizontalScrollView scrollView;
	private Handler scrollHandler;
	/**
	 * scrollPosition is the next x offset in pixels. scrollLimit is how far the text overflows the
	 * screen, and it is 0 when the text fits.
	 */
	private int scrollPosition;
	private int scrollLimit;
	private boolean scrolling = false;
	
	public IMScrollTextView(Context context) {
		this(context, null);
	}
	public IMScrollTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}
	public IMScrollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public void setScrollView(HorizontalScrollView sv)
	{
		scrolling = false;
		scrollView = sv;
	}

	@Override
	protected boolean refreshText()
	{
		boolean ret;
		ret = super.refreshText();
		if (textPaint != null)
		{
			if(getText() != null)
			{
				// Message 100 advances the scroll by one pixel. Message 101 ends the pause that a
				// touch starts. The previous text's handler stops first.
				if (scrollHandler != null) scrollHandler.removeCallbacksAndMessages(null);
				scrollHandler = new Handler() {
					public void handleMessage(Message msg)
					{
						// Each step scrolls to the current offset and then advances by one. The
						// first step waits 2 s, and later steps wait 10 ms. For example, an
						// overflow of 300 px takes 2 s plus 298 steps of 10 ms, about 5 s.
						if (msg.what == 100 && scrollLimit > 0)
						{
							scrollView.smoothScrollTo(scrollPosition, 0);
							scrollPosition++;
							if (scrollPosition < scrollLimit)
							{
								scrollHandler.removeMessages(100);
								if (scrollPosition == 1)
								{
									scrollHandler.sendEmptyMessageDelayed(100, 2000);	// 始点で2sec待つ
								}else{
									scrollHandler.sendEmptyMessageDelayed(100,10);
								}
							}else{
								// 1周で終了
								scrolling = false;
								// At the end the offset returns to 0, and after another 2 s the
								// steps begin again with scrolling left false.
								scrollPosition = 0;
								scrollHandler.removeMessages(100);
								scrollHandler.sendEmptyMessageDelayed(100, 2000);	// Reset時も2sec待つ
							}
						}else if (msg.what == 101)
						{
							// Touch Event timer
							scrolling = false;
						}
					}
				};
				// イベント停止
				scrollHandler.removeMessages(100);
				scrollHandler.removeMessages(101);
				scrolling = false;
				scrollPosition = 0;
				// 現在の表示Widthに対して１度移動WidthのMAXを取得
				scrollLimit = (int) textPaint.measureText(getText().toString()) 
								- getContext().getResources().getDisplayMetrics().widthPixels;	// Widthを引く
				// The overflow compares the drawn text width with the full display width. For
				// example, 1500 px of text on a 1080 px screen gives 420 steps. The value is
				// clamped to 0 so text that fits never starts stepping.
				if (scrollLimit < 0)
				{
					scrollLimit = 0;
				}
				if (scrollPosition < scrollLimit)
				{
					// Once Scroll表示させる
					scrolling = true;
					scrollHandler.sendEmptyMessage(100);
				}
			}
		}
		return ret;
	}
	public boolean isScrollIdle()
	{
		return !scrolling;
	}
	/**
	 * The scroll steps stop when the view leaves its window, as when the screen is closed.
	 */
	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		if (scrollHandler != null) scrollHandler.removeCallbacksAndMessages(null);
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Needs a prior refreshText with text, which creates the handler. ACTION_DOWN cancels
		// pending steps and marks the view busy. Message 101 clears the flag 3 s later but posts
		// no step, so the scroll stays stopped until the next refreshText.
		int action = ev.getAction();
		
		switch(action)
		{
		case MotionEvent.ACTION_DOWN:
			// Touch Down : timer start
			// 一旦停止
			scrollHandler.removeMessages(100);
			scrollHandler.removeMessages(101);
			scrolling = true;
			scrollHandler.sendEmptyMessageDelayed(101, 3000);
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return super.onTouchEvent(ev);
	}
}
