/*
 * Push web view activity whose return target is PushActivity.
 */
package com.brimelia.push;

import com.alletia.sbaseobjects.SWebViewActivity;

public class AdolescentsPushWebview extends SWebViewActivity {
	@Override
	protected Class getReturnClass() {
		return PushActivity.class;
	}
}
