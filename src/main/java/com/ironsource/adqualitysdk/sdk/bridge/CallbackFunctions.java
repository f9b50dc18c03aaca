package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.VideoView;

import java.util.List;

public final class CallbackFunctions extends Args {

    public static Filter.CallArgs createCallArgs(List<Object> args) {
        List items = Args.getArg(args, 0, List.class);
        int count = Args.getArg(args, 1, Integer.class).intValue();
        return new Filter.CallArgs(items, count);
    }

    public static Object getVideo(ComponentHost ctx, List<Object> args) {
        VideoView subject = Args.getArg(args, 0, VideoView.class);
        return ctx.getVideoOf(subject);
    }

    public final Object execute(ScriptHost scriptHost, ComponentHost ctx, List<Object> args) {
        Event<Object> event = subscribe(scriptHost, ctx, args);
        if (event == null) {
            return null;
        } else {
            Object data = event.getValue();
            return data;
        }
    }

    @SuppressWarnings("unchecked")
    public static Object invokeMember(ComponentHost ctx, List<Object> args) {
        Class clazz = null;
        FieldDescriptor cache = null;
        Object instance = null;
        Object argList = null;
        if (args.size() > 1) {
            clazz = Args.getArg(args, 0, Class.class);
            if (args.get(1) instanceof FieldDescriptor) {
                cache = Args.getArg(args, 1, FieldDescriptor.class);
                if (args.size() > 2) {
                    argList = Args.getArg(args, 2, Object.class);
                }
            } else {
                if (args.size() > 2) {
                    instance = Args.getArg(args, 1, Object.class);
                    cache = Args.getArg(args, 2, FieldDescriptor.class);
                    if (args.size() > 3) {
                        argList = Args.getArg(args, 3, Object.class);
                    }
                }
            }
        }
        return ctx.callMember(clazz, instance, cache, argList);
    }

    @SuppressWarnings("unchecked")
    public final <T> Event<T> subscribe(ScriptHost scriptHost, ComponentHost ctx, List<Object> args) {
        Object subject = Args.getArg(args, 0, Object.class);
        Filter callback = Args.getArg(args, 1, Filter.class);
        List<Object> list = Args.subList(args, 2);
        if (callback != null) {
            FilterWrapper wrapper = callback.wrap(new FilterCallback(callback, scriptHost, ctx, list));
            return ctx.getViewBridge().createAdapter(subject, wrapper);
        }
        return null;
    }
}
