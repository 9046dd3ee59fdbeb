package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

/**
 * Stand-in for the data-binding adapters library's mapper (androidx.databinding, not served): that
 * library has no layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
