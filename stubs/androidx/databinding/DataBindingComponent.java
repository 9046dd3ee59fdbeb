package androidx.databinding;

/**
 * Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding, not served):
 * the holder of instance binding adapters. No layout here uses instance adapters, so it has no members.
 */
public interface DataBindingComponent {
}
