package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Method;
import java.util.List;

public final class MethodFunctions extends Args {

    public static MethodDescriptor.Cache getMethodCache(ComponentHost ctx) {
        return ctx.getViewBridge().getSdkConfig();
    }

    @SuppressWarnings("unchecked") 
    public static Method findMethod(ComponentHost ctx, List<Object> args) {
        MethodDescriptor descriptor = Args.getArg(args, 1, MethodDescriptor.class);
        if (args.get(0) instanceof Class) {
            Class clazz = Args.getArg(args, 0, Class.class);
            return ctx.getViewBridge().findMethod(clazz, descriptor);
        } else {
            Object instance = Args.getArg(args, 0, Object.class);
            return ctx.getViewBridge().findMethodByInfo(instance, descriptor);
        }
    }

    @SuppressWarnings("unchecked") 
    public static List<Method> findMethods(ComponentHost ctx, List<Object> args) {
        MethodDescriptor descriptor = Args.getArg(args, 1, MethodDescriptor.class);
        if (args.get(0) instanceof Class) {
            Class clazz = Args.getArg(args, 0, Class.class);
            return ctx.getViewBridge().findMethods(clazz, descriptor);
        } else {
            Object instance = Args.getArg(args, 0, Object.class);
            return ctx.getViewBridge().findMethodsOfInstance(instance, descriptor);
        }
    }
}
