/*
 * Builds an Android PopupWindow through a chained builder that creates one PopupWindow up front
 * and has each setter change it and return the builder. build returns that window, and each show
 * overload displays it before returning it, either below an anchor or at a gravity position inside
 * a parent. The same instance is returned every time, so setters called after show still act on
 * the window already on screen.
 */
package czmy.erp.engine.factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowFactory {
	public static Builder init(Context context) {
		return new Builder(context);
	}

	public static class Builder {
		private Context mContext;
		private PopupWindow popupWindow;

		public Builder(Context context) {
			this.mContext = context;
			popupWindow = new PopupWindow();
		}

		public Builder setAnimStyle(int animStyle) {
			popupWindow.setAnimationStyle(animStyle);
			return this;
		}

		public Builder setLayout(int layoutId) {
			// The view is inflated with no parent, so the layout_ sizes on its root are ignored
			// and setSize is what gives the popup its width and height.
			View rootView = LayoutInflater.from(mContext).inflate(layoutId, null);
			popupWindow.setContentView(rootView);
			return this;
		}

		public Builder setSize(int width, int height) {
			popupWindow.setWidth(width);
			popupWindow.setHeight(height);
			return this;
		}

		public PopupWindow build() {
			return popupWindow;
		}

		public PopupWindow show(View anchor){
			popupWindow.showAsDropDown(anchor);
			return popupWindow;
		}

		public PopupWindow show(View anchor , int xoff , int yoff){
			popupWindow.showAsDropDown(anchor,xoff,yoff);
			return popupWindow;
		}

		public PopupWindow show(View parent , int gravity, int x, int y){
			popupWindow.showAtLocation(parent,gravity,x,y);
			return popupWindow;
		}
	}
}
