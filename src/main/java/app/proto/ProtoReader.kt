/*
 * Reads protobuf wire data, keeps a small set of distinct longs, steps a list cursor and builds an
 * alert dialog, all on one pair of fields. Each constructor decides what buffer holds and what
 * position means. Each method casts buffer to the type it needs, so it only works on an instance
 * built for that use. Reading methods advance position as they consume bytes, so calls must follow
 * the field order of the data.
 */
package app.proto

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListAdapter
import android.widget.ListView

import dialog.RecycleListView

import checks.Checks
import dialog.AlertDialog
import dialog.AlertParams
import dialog.ItemClickListener
import dialog.ListAdapterImpl
import handles.Handle
import items.Item
import slots.Slot

/**
 * Shared holder of a buffer and an int. Depending on the constructor it works as a
 * protobuf reader over a byte array, a small set of longs, a list cursor or an
 * alert dialog builder.
 */
class ProtoReader {
    /**
     * Holds a ByteArray, LongArray, ArrayList, Handle, Slot, Item array or AlertParams, depending
     * on how the instance was built or later assigned; a wrong type makes a method's cast fail.
     */
    @JvmField
    var buffer: Any? = null

    /**
     * Byte offset when reading, count of used longs in the long set, cursor for hasNext, and the
     * dialog theme id for create.
     */
    @JvmField
    var position: Int = 0

    constructor(values: Any?) {
        this.buffer = values
    }

    constructor(source: Handle?, position: Int) {
        // Checks.verify runs on the handle before it is stored.
        Checks.verify(source)
        this.buffer = source
        this.position = position
    }

    constructor(slot: Slot?, position: Int) {
        this.buffer = slot
        this.position = position
    }

    constructor(position: Int, vararg items: Item?) {
        this.position = position
        this.buffer = items
    }

    constructor(context: Context) {
        // The id resolved from 0 is kept in position and passed to AlertDialog in create; it is
        // resolved again to theme the wrapped context.
        val theme = AlertDialog.resolveThemeResId(context, 0)
        this.position = theme
        this.buffer = AlertParams(
            ContextThemeWrapper(
                context,
                AlertDialog.resolveThemeResId(context, theme)
            )
        )
    }

    fun hasNext(): Boolean {
        return this.position < (buffer as ArrayList<*>).size
    }

    // Reads a varint length prefix followed by that many bytes.
    fun readBytes(): ByteArray {
        val length = readVarint().toInt()
        // Rejects a negative length, which a large varint truncated by toInt can produce, and any
        // length past the end. With 10 bytes and position 3, length 7 passes but 8 throws.
        if (length >= 0 && length <= (buffer as ByteArray).size - this.position) {
            val bytes: ByteArray = (buffer as ByteArray).copyOfRange(
                this.position,
                this.position + length
            )
            this.position += length
            return bytes
        }
        throw IllegalArgumentException("Некорректная длина protobuf-поля")
    }

    /**
     * Only the first position slots count; values in later slots are ignored.
     */
    fun containsLong(value: Long): Boolean {
        val count = this.position
        for (i in 0..count - 1) {
            if ((buffer as LongArray)[i] == value) {
                return true
            }
        }
        return false
    }

    fun addLong(value: Long) {
        // A value already present is skipped, so the set holds no duplicates.
        if (! this.containsLong(value)) {
            val count = this.position
            if (count >= (buffer as LongArray).size) {
                // Doubles capacity when full, e.g. 4 to 8; count + 1 covers an empty array, giving
                // 0 to 1.
                val copyOf = (buffer as LongArray).copyOf(maxOf(count + 1, (buffer as LongArray).size * 2))
                this.buffer = copyOf
            }
            (buffer as LongArray)[count] = value
            if (count >= this.position) {
                this.position = count + 1
            }
        }
    }

    fun removeAt(index: Int) {
        var i = index
        var count = this.position
        // An index at or past the count does nothing. Removing index 0 from [5,6,7] gives [6,7,7]
        // with count 2; the stale last slot lies outside the count.
        if (i < count) {
            count--
            // Shift the following values one slot to the left.
            while (i < count) {
                val values: LongArray = buffer as LongArray
                val next = i + 1
                values[i] = values[next]
                i = next
            }
            this.position --
        }
    }

    // Skips the value of a field with the given protobuf wire type.
    fun skipField(wireType: Int) {
        val bytes = buffer as ByteArray
        when (wireType) {
            // Types 0, 1, 2 and 5 are varint, fixed64, length-delimited and fixed32; any other
            // type throws.
            0 -> readVarint()
            1 -> {
                // Fixed-width skips move position without a bounds check; the check after the when
                // catches a move past the end.
                this.position = this.position + 8
            }

            2 -> {
                val length = readVarint().toInt()
                if (length < 0 || length > bytes.size - this.position) {
                    throw IllegalArgumentException("Некорректная длина protobuf-поля")
                }
                this.position += length
            }

            5 -> this.position = this.position + 4
            else -> throw IllegalStateException(
                ("Неподдерживаемый protobuf wire type: " + wireType).toString()
            )
        }
        val pos = this.position
        // Position has already moved when this throws.
        if (pos < 0 || pos > bytes.size) {
            throw IllegalArgumentException("Обрезанные protobuf-данные")
        }
    }

    // Reads a base-128 varint of at most ten bytes.
    fun readVarint(): Long {
        var result: Long = 0
        for (shift in 0 until 64 step 7) {
            val pos = this.position
            if (pos >= (buffer as ByteArray).size) {
                throw IllegalArgumentException("Обрезанные protobuf-данные")
            }
            this.position = pos + 1
            val byte = (buffer as ByteArray)[pos]

            // At shift 63 only bit 0 fits in a Long, so the tenth byte may only be 0 or 1; any
            // other value throws after position has advanced.
            if (shift == 63 && (byte.toInt() and 0xfe) != 0) {
                throw IllegalArgumentException("Переполнение protobuf varint")
            }
            // Each byte adds its low 7 bits at the current shift: 0xAC then 0x02 gives 44 plus 2
            // shl 7, which is 300.
            result = result or ((byte.toInt() and 0x7f).toLong() shl shift)
            if ((byte.toInt() and 0x80) == 0) {
                return result
            }
        }
        throw IllegalStateException("Слишком длинный varint")
    }

    fun create(): AlertDialog {
        val params = buffer as AlertParams
        // Uses the theme id held in position.
        val alertDialog = AlertDialog(params.context, position)
        val alertController = alertDialog.controller
        val customView = params.customView
        // A custom view takes the place of the title and icon.
        if (customView != null) {
            alertController.customView = customView
        } else {
            val title = params.title
            if (title != null) {
                alertController.title = title
                val textView = alertController.titleView
                textView?.setText(title)
            }
            val drawable = params.icon
            if (drawable != null) {
                alertController.icon = drawable
                val imageView = alertController.iconView
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE)
                    alertController.iconView.setImageDrawable(drawable)
                }
            }
        }
        val negativeButtonText = params.message
        if (negativeButtonText != null) {
            val onClickListener = params.negativeListener
            // The handler message carries the button id and the listener only when a listener is
            // set; otherwise the button gets a null message.
            val message =
                if (onClickListener != null) alertController.handler.obtainMessage(DialogInterface.BUTTON_NEGATIVE, onClickListener) else null
            alertController.negativeButtonText = negativeButtonText
            alertController.negativeButtonMessage = message
        }
        if (params.items != null) {
            val recycleListView = params.inflater.inflate(
                alertController.listLayout, null
            ) as RecycleListView
            // isChecked picks the multi-choice item layout; otherwise the single-choice layout is
            // used.
            val itemLayout = if (params.isChecked) alertController.multiChoiceItemLayout else alertController.singleChoiceItemLayout
            val items = params.items
            alertController.adapter = if (items == null) ListAdapterImpl(
                params.context,
                itemLayout,
                android.R.id.text1,
                null
            ) else items as ListAdapter
            alertController.checkedItem = params.checkedItem
            if (params.onItemClickListener != null) {
                recycleListView.setOnItemClickListener(ItemClickListener(params, alertController))
            }
            // isChecked also puts the list in single choice mode.
            if (params.isChecked) {
                recycleListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE)
            }
            alertController.listView = recycleListView
        }
        val contentView = params.view
        if (contentView != null) {
            alertController.view = contentView
            alertController.viewSpacingSpecified = false
        }
        // Cancel and dismiss flags are set the same way for every dialog, and both listeners are
        // cleared; only the key listener comes from params.
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(true)
        alertDialog.setOnCancelListener(null)
        alertDialog.setOnDismissListener(null)
        val onKeyListener = params.onKeyListener
        if (onKeyListener != null) {
            alertDialog.setOnKeyListener(onKeyListener)
        }
        return alertDialog
    }

    /**
     * Leaves buffer null and position 0; until buffer is assigned, any method call fails on its
     * cast.
     */
    constructor()
}
