package io.dcloud.feature.uniapp.ui.action;

/** Stand-in for the uni-app host API: what the page says of a component (its ref). */
public class AbsComponentData {
    private final String ref;

    public AbsComponentData(String ref) {
        this.ref = ref;
    }

    public String getRef() {
        return ref;
    }
}
