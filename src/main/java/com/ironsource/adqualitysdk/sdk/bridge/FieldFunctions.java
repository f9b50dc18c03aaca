package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FieldFunctions extends Args {
    
    @SuppressWarnings("unchecked")
    public static List<Field> getFieldList(ComponentHost ctx, List<Object> args) {
        if (args.get(0) instanceof Class) {
            if (args.size() > 1) {
                Class clazz = Args.getArg(args, 0, Class.class);
                FieldDescriptor cache = Args.getArg(args, 1, FieldDescriptor.class);
                return ctx.getViewBridge().findFields(clazz, cache);
            }
        } else {
            Object view = Args.getArg(args, 0, Object.class);
            boolean includePrivate = args.size() > 1 ? Args.getArg(args, 1, Boolean.class).booleanValue() : false;
            Field[] notNullList = ctx.getViewBridge().getDeclaredFields(view, includePrivate);
            if (notNullList != null) {
                return Arrays.asList(notNullList);
            }
        }
        return new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    public static Field getField(ComponentHost ctx, List<Object> args) {
        Class clazz = Args.getArg(args, 0, Class.class);
        FieldDescriptor cache = Args.getArg(args, 1, FieldDescriptor.class);
        return ctx.getViewBridge().findFieldByInfo(clazz, cache);
    }

    @SuppressWarnings("unchecked")
    public static Field findField(ComponentHost ctx, List<Object> args) {
        if (args.get(0) instanceof Class) {
            Class clazz = Args.getArg(args, 0, Class.class);
            if (args.get(1) instanceof Class) {
                Class fieldType = Args.getArg(args, 1, Class.class);
                return ctx.getViewBridge().findFieldByType(clazz, fieldType);
            }
            FieldDescriptor cache = Args.getArg(args, 1, FieldDescriptor.class);
            return ctx.getViewBridge().findFieldByInfo(clazz, cache);
        } else {
            Object instance = Args.getArg(args, 0, Object.class);
            Class fieldType = Args.getArg(args, 1, Class.class);
            return ctx.getViewBridge().findFieldOfInstance(instance, fieldType);
        }
    }

    public static Field getFieldByName(ComponentHost ctx, List<Object> args) {
        Class clazz = Args.getArg(args, 0, Class.class);
        String fieldName = Args.getArg(args, 1, String.class);
        return ctx.getViewBridge().findField(clazz, fieldName);
    }

    public static FieldDescriptor.Cache getFieldCache(ComponentHost ctx) {
        return ctx.getViewBridge().getDeviceInfo();
    }
}
