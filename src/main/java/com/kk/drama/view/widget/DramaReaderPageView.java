/*
 * Shows reading pages full screen and turns them by tap or drag. onTouchEvent sorts each gesture
 * into one of three paths: a tap that opens comments, a tap that turns a page, or a drag past
 * touch slop that scrolls the page by hand until release. Pages come from the callback and are
 * rendered into two reused screen-sized bitmaps, and BasePageView draws them. While a turn
 * animates, an endlessly repeating ValueAnimator calls invalidate on each frame until
 * onDrawInScrolling sees the scroll stop, reports the result and cancels it.
 */
package com.kk.drama.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.kk.drama.util.DeviceUtils;
import com.kk.drama.util.ToastUtils;
import com.kk.drama.view.reader.BasePageView;
import com.kk.drama.view.reader.PageTurnView;
import com.kk.drama.view.reader.TextPage;

public class DramaReaderPageView extends View {


	public enum PageAction {
		PREVIOUS(0),//前一页
		CURRENT(1),//当前页
		NEXT(2);//下一页

		private int index;

		PageAction(int id) {
			index = id;
		}

		/**
		 * Prints the numeric index, so PREVIOUS becomes "0", not its name.
		 */
		public String toString() {
			return String.valueOf(index);
		}
	}

	public interface INovelReaderPageViewCallback {

		TextPage onGetCurrentPage();
		TextPage onGetSecondPage(PageAction action);

		/**
		 * 判断当前页面朝指定方向是否能滑动过去
		 * true 可以滑动
		 * false 可能未预加载或网络问题
		 */
		boolean onCanScroll(PageAction action);

		/**
		 * Called from every draw in which the provider is not scrolling, so it can fire more than
		 * once for a single turn.
		 */
		void onPageScrollFinished(boolean turned);

		void onOpenComment();

		void onNoCachePage();
		void onShowToolsLayer();//显示工具层
	}

	private TextPage mCurrentPage;
	private INovelReaderPageViewCallback mNovelReaderCallback;
	/**
	 * Stays true from ACTION_DOWN until the first move past touch slop; it gates the direction
	 * check and the single onFingerPress of a drag.
	 */
	private volatile boolean mFirstMove = true;
	/**
	 * Makes the neighbour page render only once per gesture.
	 */
	private volatile boolean bHasGetMoveBitmap = false;

	private TouchAction mAction = TouchAction.ACTION_MIDDLE;
	/**
	 * Set on the first move; while false, onFingerMove is skipped for the rest of the gesture.
	 */
	private boolean mCanScroll = true;

	private BasePageView mAnimationProvider;
	/**
	 * Two bitmaps are reused for every page, one for the current page and one for its neighbour,
	 * so each turn re-renders into them.
	 */
	private Bitmap mCurrenPageBitmap;
	private Bitmap mSecondPageBitmap;

	private ValueAnimator mAnimator;

	public DramaReaderPageView(Context context,
							   INovelReaderPageViewCallback callback) {
		super(context);
		mAnimationProvider = new PageTurnView();
		mNovelReaderCallback = callback;
		// The animated values are never read; the animator only drives redraws and repeats until
		// onDrawInScrolling cancels it.
		mAnimator = ValueAnimator.ofFloat(0, 1);
		// setFrameDelay is static, so it applies to every ValueAnimator in the process, asking for
		// about 25 frames per second (1000 / 40).
		ValueAnimator.setFrameDelay(40);
		mAnimator.setRepeatCount(ValueAnimator.INFINITE);
		mAnimator.setDuration(3000);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				invalidate();
			}
		});


		// The bitmaps are sized from the screen, not the view, and start white so nothing shows
		// through before the first render.
		mCurrenPageBitmap = Bitmap.createBitmap(DeviceUtils.getScreenSize()[0],
				DeviceUtils.getScreenSize()[1], Bitmap.Config.RGB_565);
		mSecondPageBitmap = Bitmap.createBitmap(DeviceUtils.getScreenSize()[0],
				DeviceUtils.getScreenSize()[1], Bitmap.Config.RGB_565);
		mCurrenPageBitmap.eraseColor(Color.WHITE);
		mSecondPageBitmap.eraseColor(Color.WHITE);
	}

	public void refresh() {
		// Clearing this forces the next finished forward draw to re-render the current page, and
		// it disables the comment tap until then.
		mCurrentPage = null;
		mAnimationProvider.setPageWithoutNext(
				getWidth(), getHeight(), mNovelReaderCallback
						.onGetCurrentPage().renderTo(mCurrenPageBitmap));
		
		this.postInvalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		onDrawInScrolling(canvas);
	}

	private void onDrawInScrolling(Canvas canvas) {
		mAnimationProvider.updateScroll();
		mAnimationProvider.draw(canvas);
		// Once scrolling ends on a forward turn, the current page is drawn again over the
		// provider's output.
		if (!mAnimationProvider.isScrolling()) {
			if (mAnimationProvider.isForward()) {
				TextPage tempPage = mNovelReaderCallback.onGetCurrentPage();
				// Compares references, so it re-renders only when the callback returns a different
				// page object.
				if (mCurrentPage != tempPage) {
					mCurrentPage = tempPage;
					tempPage.renderTo(mCurrenPageBitmap);
				}
				if (mCurrenPageBitmap != null && !mCurrenPageBitmap.isRecycled()){
					canvas.drawBitmap(mCurrenPageBitmap, 0, 0, null);
				}
			}
			mNovelReaderCallback.onPageScrollFinished(mAnimationProvider.isForward());
			// Ends the endless redraw loop started for the turn.
			mAnimator.cancel();
		}
	}

	public enum TouchAction {
		ACTION_NEXT, ACTION_MIDDLE, ACTION_PREV
	}

	@Override
	public boolean onTouchEvent(MotionEvent me) {
		
		int x = (int) me.getX();
		int y = (int) me.getY();

		switch (me.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 检查是否响应
			if (!mAnimationProvider.isScrolling()) {
				myPendingPress = true;
				myPressedX = x;
				myPressedY = y;
				mFirstMove = true;
				bHasGetMoveBitmap = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (myPendingPress) {
				// A tap inside the page's click area opens comments instead of turning the page.
				if (mCurrentPage != null && inClickText(x,y,mCurrentPage)){
					if (mNovelReaderCallback != null)
						mNovelReaderCallback.onOpenComment();
				}else {
					onFingerPress(myPressedX, myPressedY);
					onFingerSingleTap(x, y);
				}
			} else {
				onFingerRelease(x);
			}
			myPendingPress = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Direction is chosen once, on the first move whose x differs from the press: a
			// rightward drag means PREVIOUS, a leftward one NEXT.
			if (mFirstMove && x != myPressedX) {
				PageAction action;
				if (x > myPressedX) {
					action = PageAction.PREVIOUS;
				} else {
					action = PageAction.NEXT;
				}
				mCanScroll = canScroll(action);
				//若不能翻页则出现提示
				if (!mCanScroll){
					mAnimationProvider.stopScrolling();
					// Only a blocked NEXT shows a hint; a blocked PREVIOUS fails silently.
					if(action == PageAction.NEXT){
						// When the episode number equals the episode count the reader is in the last
						// episode, so the hint says there is no newer content; otherwise the page is
						// treated as not yet loaded.
						if (mCurrentPage!= null && mCurrentPage.getEpisodeNum() == mCurrentPage.getEpisodeCount()){
							ToastUtils.show("没有最新剧情了");
						}else {
							ToastUtils.show("网络连接失败,请重试");
							mNovelReaderCallback.onNoCachePage();
						}
					}
				}
			}
			final ViewConfiguration configuration = ViewConfiguration
					.get(getContext());
			// Only horizontal travel past touch slop makes a drag; clearing myPendingPress then
			// sends the up to onFingerRelease.
			if (Math.abs(myPressedX - x) > configuration.getScaledTouchSlop()) {
				if (mCanScroll) {
					if (mFirstMove)
						onFingerPress(myPressedX, myPressedY);
					onFingerMove(x, y);
				}
				mFirstMove = false;
				myPendingPress = false;
			}
			break;
		default:
			break;
		}
		return true;
	}

	
	/**
	 * A middle tap shows the tool layer. A side tap renders both pages, starts the turn at x, and
	 * starts the animator only if the provider reports it is scrolling.
	 */
	private void onFingerSingleTap(int x, int y) {
		mAction = getTouchActionByCoordinates(x, y);
		if (mAction == TouchAction.ACTION_MIDDLE) {
			//显示工具层
			mNovelReaderCallback.onShowToolsLayer();
			mAnimationProvider.stopScrolling();
		} else {
			PageAction action = mAction == TouchAction.ACTION_NEXT ? PageAction.NEXT
					: PageAction.PREVIOUS;

			if (canScroll(action)) {
				mAnimationProvider
						.setPages(
								getWidth(),
								getHeight(),
								mNovelReaderCallback
										.onGetCurrentPage()
										.renderTo(mCurrenPageBitmap),
								mNovelReaderCallback.onGetSecondPage(action)
										.renderTo(mSecondPageBitmap));
				mAnimationProvider.animatePageTurn(action, x);

				if (mAnimationProvider.getScrollState().scrolling)
					mAnimator.start();
			} else {
				mAnimationProvider.stopScrolling();
			}
		}
	}

	private boolean inClickText(int x,int y,TextPage page){
		if (page != null){
			Rect rect = page.getClickArea();
			// The bounds are strict, so a tap exactly on an edge of the click area misses.
			return rect != null && rect.left < x && rect.right > x && rect.top < y && rect.bottom> y;
		}else {
			return false;
		}

	}
	
	private void onFingerMove(int x, int y) {
		PageAction action = mAnimationProvider.getPageAction(x);

		// The provider maps x to a direction; CURRENT means the finger has not moved the page.
		if (action != PageAction.CURRENT) {
			// The neighbour page is rendered on the first effective move, so its direction is
			// fixed for the rest of the drag.
			if (!bHasGetMoveBitmap) {
				mAnimationProvider.setNextBitmap(mNovelReaderCallback
						.onGetSecondPage(action).renderTo(mSecondPageBitmap));
				bHasGetMoveBitmap = true;
			}
			mAnimationProvider.setCurrentX(x);
			this.postInvalidate();
		}
	}

	private void onFingerPress(int x, int y) {
		mAnimationProvider.setPageWithoutNext(getWidth(), getHeight(),
				mNovelReaderCallback.onGetCurrentPage().renderTo(
						mCurrenPageBitmap));
		mAnimationProvider.startManualScroll(x);
	}
	
	private void onFingerRelease(int x) {
		mAnimationProvider.animateToPage(x);
		mAnimator.start();
	}

	private boolean canScroll(PageAction action){
		return mNovelReaderCallback.onCanScroll(action);
	}

	// 右侧及中间下方为下一页，左侧及中间上方为上一页，正中为工具层
	private TouchAction getTouchActionByCoordinates(int x, int y) {
		TouchAction action = TouchAction.ACTION_MIDDLE;

		int width = getWidth();
		int height = getHeight();
		if (x < width * 2 / 3 && (x < width / 3 || y <= height * 2 / 3)) {
			if (x > width / 3 && (x > width * 2 / 3 || y > height / 3))
				action = TouchAction.ACTION_MIDDLE;
			else
				action = TouchAction.ACTION_PREV;
		} else
			action = TouchAction.ACTION_NEXT;
		return action;
	}

	/**
	 * Stays true from a recorded down until a move past slop or the up; it separates taps from
	 * drags.
	 */
	private volatile boolean myPendingPress;
	private int myPressedX;
	private int myPressedY;

}
