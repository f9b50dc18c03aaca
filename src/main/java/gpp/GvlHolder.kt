/*
 * Process-wide holder for one GVL. setGvl must run before getGvl, which otherwise throws
 * IllegalStateException.
 */
package gpp

/**
 * Singleton holder for the Global Vendor List.
 */
internal object GvlHolder {
    private var gvl: com.usercentrics.tcf.core.GVL? = null

    fun getGvl(): com.usercentrics.tcf.core.GVL {
        return gvl ?: throw IllegalStateException(
            "GVL must be set before decoding TCF sections. Call GvlHolder.setGvl() first."
        )
    }

    fun setGvl(gvl: com.usercentrics.tcf.core.GVL) {
        // A later call replaces the GVL held before.
        this.gvl = gvl
    }
}
