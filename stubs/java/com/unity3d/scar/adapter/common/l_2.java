// Stand-in for the Unity Ads SCAR adapter (com.unity3d.scar.adapter.common, not served): the base of its errors, an
// event code, a message and extra arguments, under a domain that each subclass names.
package com.unity3d.scar.adapter.common;

public abstract class l_2 {
    public final Enum<?> code;
    public final String description;
    public final Object[] errorArguments;

    public l_2(Enum<?> code, String description, Object... errorArguments) {
        this.code = code;
        this.description = description;
        this.errorArguments = errorArguments;
    }

    public abstract String getDomain();
}
