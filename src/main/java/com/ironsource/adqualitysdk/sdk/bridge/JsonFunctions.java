package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class JsonFunctions extends Args {
    
    public static boolean isJsonEmpty(ComponentHost ctx, List<Object> args) {
        org.json.b b = Args.getArg(args, 0, org.json.b.class);
        return ctx.getViewBridge().isEmptyJson(b);
    }

    public static org.json.b cloneJson(ComponentHost ctx, List<Object> args) {
        org.json.b output = Args.getArg(args, 0, org.json.b.class);
        boolean attrs = args.size() > 1 ? Args.getArg(args, 1, Boolean.class).booleanValue() : true;
        return ctx.getViewBridge().withFlag(output, attrs);
    }

    public static org.json.b mergeJson(ComponentHost ctx, List<Object> args) {
        org.json.b a = Args.getArg(args, 0, org.json.b.class);
        org.json.b b = Args.getArg(args, 1, org.json.b.class);
        boolean terminal = args.size() > 2 ? Args.getArg(args, 2, Boolean.class).booleanValue() : true;
        ctx.getViewBridge().mergeJsonWithFlag(a, b, terminal);
        return null;
    }

    public static org.json.b getRootJson(ComponentHost ctx) {
        return ctx.getRootJson();
    }

    public static Object putJson(ComponentHost ctx, List<Object> args) {
        org.json.b data = Args.getArg(args, 0, org.json.b.class);
        ctx.setRootJson(data);
        return null;
    }
}
