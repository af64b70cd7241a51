package unnamed

/**
 * Yields the elements of [view] in link order, storing each visited slot in [cursor]
 * before its element is yielded.
 */
public fun orderedElements(view: OrderedSlotView, cursor: SlotCursor): Sequence<Any?> = sequence {
  val table = view.table
  val links = table.links
  var index = table.head
  // Int.MAX_VALUE marks the end of the chain
  while (index != Int.MAX_VALUE) {
    // The next index sits in bits 31 to 61 of the link word; a word of (5L shl 31) gives 5.
    val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
    // Set before yielding so the consumer sees the slot of the current element.
    cursor.current = index
    yield(view.table.elements[index])
    index = next
  }
}
