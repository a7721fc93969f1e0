/*
 * Builds its whole screen in code during onCreate, from the ISListConfig extra: a title bar, a
 * four-column grid and a bottom bar. The image paths are queried once, and the thumbnails are
 * drawn by ISNav's imageLoader. The selected list is shared by three parts: the adapter reads it
 * to dim cells, the grid's click listener toggles it, and the title bar button returns it.
 */
package com.melberix.toolssdk.image_selector

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melberix.toolssdk.image_selector.config.ISListConfig

/**
 * Lists the device's images, newest first, and returns the chosen paths under "result". A single
 * pick returns at the tap; with multiSelect, taps mark images and the button returns them.
 */
class ISListActivity : Activity() {

    companion object {
        /**
         * ISNav.toListActivity puts the config under this same key.
         */
        const val EXTRA_CONFIG = "config"
        private const val COLUMNS = 4
    }

    /**
     * Paths in the order they were tapped. The list is only filled with multiSelect.
     */
    private val selected = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity must be started with an ISListConfig under EXTRA_CONFIG, or this cast
        // throws.
        val config = intent.getSerializableExtra(EXTRA_CONFIG) as ISListConfig
        window.statusBarColor = config.statusBarColor
        if (!config.isDarkStatusStyle) {
            // This flag asks for dark status bar icons, which suit a light bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // 48 dp in pixels, so density 3 gives 144 px. This size sets the bar height and the square
        // back button, and a third of it, 48 px, is the side padding.
        val barHeight = (48 * resources.displayMetrics.density).toInt()
        // Cells are square. For example, 1080 px / 4 gives 270 px, and any remainder of the
        // integer division is left unused.
        val cellSize = resources.displayMetrics.widthPixels / COLUMNS
        // Images added while the screen is open do not appear.
        val paths = loadImagePaths()

        val titleBar = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundColor(config.titleBgColor)
        }
        titleBar.addView(ImageView(this).apply {
            // A backResId of 0 leaves the button without an icon, but it still finishes.
            if (config.backResId != 0) setImageResource(config.backResId)
            scaleType = ImageView.ScaleType.CENTER
            setOnClickListener { finish() }
        }, LinearLayout.LayoutParams(barHeight, barHeight))
        titleBar.addView(TextView(this).apply {
            text = config.title
            setTextColor(config.titleColor)
            textSize = 18f
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (config.multiSelect) {
            titleBar.addView(TextView(this).apply {
                text = config.btnText
                setTextColor(config.btnTextColor)
                setPadding(barHeight / 3, 0, barHeight / 3, 0)
                // With nothing selected, a tap on the button does nothing.
                setOnClickListener { if (selected.isNotEmpty()) finishWith(selected) }
            })
        }

        val grid = GridView(this)
        grid.numColumns = COLUMNS
        grid.adapter = object : BaseAdapter() {
            override fun getCount() = paths.size
            override fun getItem(position: Int) = paths[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // Recycled cells are reused, and a new cell is built only when none is given.
                val imageView = convertView as? ImageView ?: ImageView(this@ISListActivity).apply {
                    layoutParams = AbsListView.LayoutParams(cellSize, cellSize)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                // Set on every bind because a recycled cell keeps the alpha of the path it showed
                // before.
                imageView.alpha = if (selected.contains(paths[position])) 0.5f else 1f
                // Without ISNav.init the loader is null and the cells stay empty.
                ISNav.getInstance().imageLoader?.displayImage(this@ISListActivity, paths[position], imageView)
                return imageView
            }
        }
        grid.setOnItemClickListener { _, view, position, _ ->
            val path = paths[position]
            if (!config.multiSelect) {
                finishWith(arrayListOf(path))
            } else {
                // remove returns false when the path was not selected, so the path is then added.
                // A second tap on the same path removes it.
                if (!selected.remove(path)) selected.add(path)
                // Only the tapped cell is updated, with no refresh of the adapter.
                view.alpha = if (selected.contains(path)) 0.5f else 1f
            }
        }

        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.addView(titleBar, ViewGroup.LayoutParams.MATCH_PARENT, barHeight)
        // Height 0 with weight 1 makes the grid fill the space between the two bars.
        content.addView(grid, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        content.addView(TextView(this).apply {
            text = config.allImagesText
            setTextColor(config.titleColor)
            setBackgroundColor(config.titleBgColor)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(barHeight / 3, 0, 0, 0)
        }, ViewGroup.LayoutParams.MATCH_PARENT, barHeight)
        setContentView(content)
    }

    private fun loadImagePaths(): List<String> {
        val paths = ArrayList<String>()
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DATA),
            null,
            null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows with a null path are skipped.
                cursor.getString(0)?.let { paths.add(it) }
            }
        }
        return paths
    }

    private fun finishWith(paths: ArrayList<String>) {
        // The back button finishes without calling setResult, so the caller then gets
        // RESULT_CANCELED and no list.
        setResult(RESULT_OK, Intent().putStringArrayListExtra("result", paths))
        finish()
    }
}
