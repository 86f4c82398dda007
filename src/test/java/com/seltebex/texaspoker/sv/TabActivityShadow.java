package com.seltebex.texaspoker.sv;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Does the host's part for a TabActivity (use with @Config(shadows = TabActivityShadow.class)):
 * getTabHost gives the TabHost of the activity's own layout, as Android does (Robolectric's
 * shadow gives a detached one, on which setup() fails). Robolectric does not run the tabs'
 * activities; tab() starts the one a tab names, as the TabHost would.
 */
@Implements(TabActivity.class)
public class TabActivityShadow extends ShadowActivityGroup {

	@RealObject
	private TabActivity realActivity;

	@Implementation
	protected TabHost getTabHost() {
		// @Direct calls TabActivity's own getTabHost, not this shadow's, so the call does not come
		// back here.
		return reflector(Original.class, realActivity).getTabHost();
	}

	@ForType(TabActivity.class)
	interface Original {
		@Direct
		TabHost getTabHost();
	}

	/** Starts the activity of the tab with this tag with the tab's intent. */
	public static Activity tab(TabActivity activity, String tag) {
		// Goes through getTabHost, so the host is the one from the activity's own layout.
		ShadowTabHost host = shadowOf(activity.getTabHost());
		Intent intent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(host.getSpecByTag(tag))).getContentAsIntent();
		try {
			// The tab's intent must name its activity class; an intent without a component fails
			// here.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
