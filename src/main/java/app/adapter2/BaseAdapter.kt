package app.adapter2

import androidx.recyclerview.widget.RecyclerView

/** The list adapter LayoutBaseAdapter builds on: items of type [T], holders of type [VH]. */
abstract class BaseAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>()
