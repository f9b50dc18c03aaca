package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class FilterCallback implements FilterPredicate {
    public Filter source;
    public ScriptHost scope;
    public ComponentHost context;
    public List args;

    public FilterCallback(Filter filter, ScriptHost scriptHost, ComponentHost ctx, List list) {
        this.source = filter;
        this.scope = scriptHost;
        this.context = ctx;
        this.args = list;
    }

    @Override
    public final boolean test(Event event) {
        return this.source.getRule().check(event, this.scope, this.context, this.args);
    }
}
