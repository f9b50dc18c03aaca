package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.Arrays;
import java.util.List;

public final class ScriptCallback implements ModuleListener {
	public GroupConfig handler;
	public ScriptHost scope;
	public ComponentHost context;

	@Override
	public final org.json.b call(String type, org.json.b data) {
		List args = Arrays.asList(new Object[]{type, data});
		return (org.json.b) handler.invoke(scope, context, args).getResult();
	}
	
	public ScriptCallback(GroupConfig groupConfig, ScriptHost scriptHost, ComponentHost ctx) {
		handler = groupConfig;
		scope = scriptHost;
		context = ctx;
	}
}
