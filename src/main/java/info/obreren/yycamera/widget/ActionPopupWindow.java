/*
 * Shows a popup of action buttons above or below an anchor view. Actions are queued with
 * addAction. Each show() first configures the inner popupWindow through prepareWindow, then
 * rebuilds the button rows and measures the content at wrap_content size. The window is centred
 * across the screen and placed above the anchor, or below it when there is not enough room above.
 * That placement decides which arrow points at the anchor's centre and which open animation style
 * is used. dismiss closes both this window and the inner popupWindow.
 */
package info.obreren.yycamera.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import info.obreren.yycamera.AnimResources;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.Layout;
import info.obreren.yycamera.Style;
import info.obreren.yycamera.utils.LogUtils;
import info.obreren.yycamera.widget.base.ActionItem;

import java.util.ArrayList;

/**
 * 更多操作弹出窗
 */
public class ActionPopupWindow extends PopupWindow {
	private static final String TAG = ActionPopupWindow.class.getName();
	
	private final ImageView arrowDown;    // 下排箭头 
    private final ImageView arrowUp;      // 上排箭头
    
    private final Context context;
    private final LayoutInflater inflater;  // 加载器
    private final Animation showAnimation; // 展现动画
    private final View contentView;         // 内容部分
	protected final View anchorView;        // 触发弹出的控件
	/**
	 * The window that show() actually displays; this class's own PopupWindow base only receives
	 * the content view and a dismiss call.
	 */
	protected final PopupWindow popupWindow;
	protected final WindowManager windowManager;
	
	private ViewGroup actionsContainer;   // 按钮图标放置层
	private ArrayList<ActionItem> actions;
	/**
	 * When null, prepareWindow gives popupWindow an empty BitmapDrawable instead.
	 */
	private Drawable backgroundDrawable = null; // 自定义背景
	/**
	 * Values outside 1 to 4 match no case in updateAnimationStyle, so the animation style is left
	 * as it was.
	 */
	private int arrowPosition;         // 箭头位置，决定弹出动画样式（1左 2右 3中 4自动）
	private boolean animate;           // 是否使用动画
	/**
	 * Counts the children the last addActionViews inserted, so the next call can remove exactly
	 * those before adding new ones; it is 0 until the first show().
	 */
	private int addedViewCount;        // 已加入容器的视图数
	
	public ActionPopupWindow(View anchor) {
		super(anchor);
		
		this.anchorView = anchor;
		context = anchor.getContext();
		popupWindow = new PopupWindow(context);
		// Closes popupWindow when a touch lands outside it.
		popupWindow.setTouchInterceptor(new DismissOnTouchListener(this));
		
		windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
		actions = new ArrayList<ActionItem>();
		inflater = (LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so it has no layout params until show() sets wrap_content ones.
		contentView = (ViewGroup) inflater.inflate(Layout.more_actions_panel, null);
		
		arrowDown = (ImageView) contentView.findViewById(ViewIds.arrow_down);
		arrowUp = (ImageView) contentView.findViewById(ViewIds.arrow_up);
        
		setContentView(contentView);
		
		showAnimation = AnimationUtils.loadAnimation(
				anchor.getContext(), AnimResources.rail);
		showAnimation.setInterpolator(new PopupInterpolator(this));
		actionsContainer = (ViewGroup)contentView.findViewById(ViewIds.tracks);
		arrowPosition = 3;
		animate = true;
	}

	/**
	 * 显示指定的箭头并隐藏另一个
	 * @param res_id 要显示的箭头的控件id
	 * @param requestedX 箭头的水平中点
	 */
	private void updateArrow(int res_id, int requestedX) {
		View showArrow = (res_id == ViewIds.arrow_up ? 
				arrowUp : arrowDown);
        View hideArrow = (res_id == ViewIds.arrow_up ?
        		arrowDown : arrowUp);

        // Both arrows are offset using arrowUp's width, which is only valid after contentView has
        // been measured in show().
        int arrowWidth = arrowUp.getMeasuredWidth();

        showArrow.setVisibility(View.VISIBLE);
        
        ViewGroup.MarginLayoutParams param = 
        		(ViewGroup.MarginLayoutParams)showArrow.getLayoutParams();
        
        // requestedX is relative to the popup's left edge. For example, anchor centre 360 and xPos
        // 100 give 260, and an arrow 20 wide gets a left margin of 250, so its middle sits over
        // the anchor.
        param.leftMargin = requestedX - arrowWidth / 2;

        // INVISIBLE keeps the hidden arrow's space in the layout, unlike GONE.
        hideArrow.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 根据箭头位置选择弹出动画样式
	 * @param screenWidth
	 * @param requestedX
	 * @param onTop
	 */
	private void updateAnimationStyle(int screenWidth, int requestedX,
			boolean onTop) {
		// Left edge of the arrow in screen coordinates, because requestedX here is the anchor's
		// absolute centre.
		int arrowPos = requestedX - arrowUp.getMeasuredWidth() / 2;
        switch (arrowPosition) {
            case 1: // 左
                popupWindow.setAnimationStyle(onTop ? 
                		Style.Animations_PopUpMenu_Left : 
                			Style.Animations_PopDownMenu_Left);
                break;

            case 2: // 右
                popupWindow.setAnimationStyle(onTop ? 
                		Style.Animations_PopUpMenu_Right : 
                			Style.Animations_PopDownMenu_Right);
                break;

            case 3: // 中
                popupWindow.setAnimationStyle(onTop ? 
                		Style.Animations_PopUpMenu_Center : 
                			Style.Animations_PopDownMenu_Center);
                break;

            case 4: // 自动
                // On a 720-pixel screen the bands split at 180 and 540. With a 20-pixel arrow, a
                // centre of 100 gives 90 (left), 400 gives 390 (centre) and 600 gives 590 (right).
                if (arrowPos <= screenWidth / 4) {
                    popupWindow.setAnimationStyle(onTop ? 
                    		Style.Animations_PopUpMenu_Left : 
                    			Style.Animations_PopDownMenu_Left);
                }
                else if (arrowPos > screenWidth / 4 && 
                		arrowPos < (screenWidth / 4 * 3)) {
                    popupWindow.setAnimationStyle(onTop ? 
                    		Style.Animations_PopUpMenu_Center : 
                    			Style.Animations_PopDownMenu_Center);
                }
                else {
                    popupWindow.setAnimationStyle(onTop ? 
                    		Style.Animations_PopUpMenu_Right : 
                    			Style.Animations_PopDownMenu_Right);
                }
                break;
        }
	}
	
	private View createActionView(ActionItem itm)
    {
        LinearLayout view;
        Button btn;

        // The item's layout must have a LinearLayout root that holds a Button with id
        // moreActionsPanel_button, or the casts and the calls below fail.
        view = (LinearLayout) inflater.inflate(itm.getLayoutRes(), null);
        btn = (Button)view.findViewById(ViewIds.moreActionsPanel_button);
        
        // A text resource of 0 keeps whatever text the layout gives the button.
        if (itm.getTextRes() != 0) {
        	btn.setText(itm.getTextRes());
        }
        
        if (itm.getClickListener() != null) {
        	btn.setOnClickListener(itm.getClickListener());
        }

        return view;
    }
	
	/**
	 * 依次加入各动作视图，最后加入底部层
	 */
	private void addActionViews() {
		View view;
		// The first call removes nothing. Later calls assume the previous rows still occupy the
		// front of the container.
		actionsContainer.removeViews(0, addedViewCount);
        int id = 0;

        for (int i = 0; i < actions.size(); i++) {
            view = createActionView(actions.get(i));
			
			view.setFocusable(true);
            view.setClickable(true);

            // Inserting at rising indexes puts the actions, in list order, ahead of any children
            // the container layout already had.
            actionsContainer.addView(view, id++);
        }
        
        //加载最下方灰白层
        LinearLayout view_blow = (LinearLayout)inflater.inflate
        		(Layout.more_actions_panel_bottom, null);
		actionsContainer.addView(view_blow, id); 
		// For example, 3 actions put the bottom layer at index 3 and record 4 added views.
		addedViewCount = id + 1;
	}
	
	public void show() {
        // Runs first so the window is configured before its content is rebuilt and measured.
        this.prepareWindow();
        
        boolean onTop = true;
        
        int pos[] = new int[2];
        anchorView.getLocationOnScreen(pos);
        LogUtils.logInfo(TAG, "基准视图的位置是：x=" + pos[0] + "y=" + pos[1]);
        Rect anchorRect = new Rect(pos[0], 
        		pos[1], 
        		pos[0] + anchorView.getWidth(), 
        		pos[1] + anchorView.getHeight());
        
        addActionViews();
        /*
         * 使用wrap_content强制计算出需要的大小
         */
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The size measured here is needed to place the window before it is shown.
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int rootWidth = contentView.getMeasuredWidth();
        int rootHeight = contentView.getMeasuredHeight();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        LogUtils.logInfo(TAG, "窗口宽度=" + rootWidth + ", 窗口高度=" + rootHeight + 
        		", 屏幕宽度=" + screenWidth + ", 屏幕高度=" + screenHeight);
        LogUtils.logInfo(TAG, org.apache.commons.lang.builder.ToStringBuilder.reflectionToString(anchorRect));
        // Centred horizontally: a 720-pixel screen and a 400-pixel popup give 160.
        int xPos = (screenWidth - rootWidth) / 2;
        int yPos = anchorRect.top - rootHeight;

        // 如果上方空间不够 则显示在下方
        if (rootHeight > anchorRect.top) {
            yPos = anchorRect.bottom; 
            onTop = false;
        }
        // Above the anchor the down arrow points at it; below, the up arrow does. The x value
        // passed is relative to the popup.
        updateArrow(onTop ? ViewIds.arrow_down : ViewIds.arrow_up, anchorRect.centerX() - xPos);
        updateAnimationStyle(screenWidth, anchorRect.centerX(), onTop);

        LogUtils.logInfo(TAG, "弹出窗口位置是：xPos=" + xPos + ", yPos=" + yPos);
        // With no gravity, the offsets count from the top-left corner of the screen.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos, yPos);
        if (animate) {
            // This animates only the button container, on top of the window animation style chosen
            // above.
            actionsContainer.startAnimation(showAnimation);
        }
    }
	
	/**
	 * @param arrowPosition the arrowPosition to set
	 */
	public void setArrowPosition(int arrowPosition) {
		// Takes effect on the next show().
		this.arrowPosition = arrowPosition;
	}
	
	public void addAction(ActionItem itm) {
        // Duplicates are kept, and the item appears from the next show().
        actions.add(itm);
    }

	protected void prepareWindow() {
        if (contentView == null) {
            throw new IllegalStateException("需要为弹窗设置布局");
        }

        if (backgroundDrawable == null) {
            // A background is always set, even when none was supplied.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        else {
            popupWindow.setBackgroundDrawable(backgroundDrawable);
        }

        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // Focusable so the window takes key input while it is open.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
    }
	
	@Override
	public void dismiss() {
		// Both windows are closed, because the touch interceptor and show() work on popupWindow
		// rather than on this window.
		super.dismiss();
		popupWindow.dismiss();
	}
}
