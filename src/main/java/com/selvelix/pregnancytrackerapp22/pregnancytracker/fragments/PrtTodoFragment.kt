/*
 * Shows five checklists (first, second and third trimester, pregnancy shopping, newborn shopping),
 * each with its own RecyclerView. onCreateView looks up every required child view, builds the
 * binding and wires the section header taps. onViewCreated, which runs only once a non-null view
 * has been returned, loads each list from PrtSharedPrefUtils into a PrtTodoAdapter. Tapping a row
 * flips its selected flag, saves the list and calls the matching update...Background method. That
 * method rereads the stored list and switches the section between the plain and all-done
 * drawables.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments

import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.adapters.PrtTodoAdapter as ToDoListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PrtTodoBinding
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtToDoList
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import com.facebook.shimmer.ShimmerFrameLayout
import app.fragment.listeners.TodoListToggleClickListener
import app.fragment.listeners.TodoNotesToggleClickListener
import app.fragment.listeners.TodoTasksToggleClickListener
import app.ui.effects.setScaleClickWithEvent
import errors.Errors
import java.lang.reflect.Type
import listeners.ItemClickListener
import viewlookup.ViewLookup as ViewFinder

class PrtTodoFragment : Fragment() {

    /**
     * Holds the looked-up views. It is null before onCreateView succeeds and after onDestroyView,
     * which is why every access uses ?. or apply on a null-checked receiver.
     */
    @JvmField
    var binding: PrtTodoBinding? = null
    /**
     * Each adapter field is assigned in onViewCreated and read back by its own row-click listener
     * at click time. These fields are not cleared in onDestroyView.
     */
    var firstTrimesterAdapter: ToDoListAdapter? = null
    var secondTrimesterAdapter: ToDoListAdapter? = null
    var thirdTrimesterAdapter: ToDoListAdapter? = null
    var pregnancyShoppingAdapter: ToDoListAdapter? = null
    var newBornShoppingAdapter: ToDoListAdapter? = null

    /**
     * Rereads the first-trimester list from storage instead of reading the adapter, then counts
     * the items whose selected is exactly true. The all-done drawable is chosen only when that
     * count equals the list size. Example: 4 items with 4 selected gives all-done, and 4 items
     * with 3 selected gives the plain background. An empty list also gets all-done, because 0
     * equals 0.
     */
    fun updateFirstTrimesterBackground() {
        val type: Type = PrtSharedPrefUtils.toDoListType
        val firstTrimester = PrtSharedPrefUtils.getFirstTrimesterList()

        val filteredList: MutableList<PrtToDoList> = mutableListOf()
        // selected is compared with == true, so an item whose selected is null counts as not done
        // rather than throwing.
        for (todo in firstTrimester) {
            val isSelected = todo.selected
            if (isSelected == true)
                filteredList.add(todo)
        }

        // Check if all items are covered
        if (firstTrimester.size == filteredList.size) {
            // With binding null after onDestroyView, apply is skipped and no view is touched.
            binding?.apply {
                firstTrimesterLayout.setBackgroundResource(R.drawable.prt_bg_round_trimester_all_done)
            }
        } else {
            // The plain drawable is set explicitly, so a section goes back to it after a row is
            // unticked.
            binding?.firstTrimesterLayout?.setBackgroundResource(R.drawable.prt_bg_round_trimester)
        }
    }

    /**
     * Same rule as updateFirstTrimesterBackground, applied to the stored second-trimester list and
     * secondTrimesterLayout.
     */
    fun updateSecondTrimesterBackground() {
        val type: Type = PrtSharedPrefUtils.toDoListType
        val secondTrimester = PrtSharedPrefUtils.getSecondTrimesterList()
        val filteredList: MutableList<PrtToDoList> = mutableListOf()
        for (todo in secondTrimester) {
            val isSelected = todo.selected
            if (isSelected == true)
                filteredList.add(todo)
        }
        // Check if all items are covered
        if (secondTrimester.size == filteredList.size) {
            binding?.apply {
                secondTrimesterLayout.setBackgroundResource(R.drawable.prt_bg_round_trimester_all_done)
            }
        } else {
            binding?.secondTrimesterLayout?.setBackgroundResource(R.drawable.prt_bg_round_trimester)
        }
    }

    /**
     * Same rule as updateFirstTrimesterBackground, applied to the stored third-trimester list and
     * thirdTrimesterLayout.
     */
    fun updateThirdTrimesterBackground() {
        val type: Type = PrtSharedPrefUtils.toDoListType
        val thirdTrimester = PrtSharedPrefUtils.getThirdTrimesterList()

        val filteredList: MutableList<PrtToDoList> = mutableListOf()
        for (todo in thirdTrimester) {
            val isSelected = todo.selected
            if (isSelected == true)
                filteredList.add(todo)
        }
        // Check if all items are covered
        if (thirdTrimester.size == filteredList.size) {
            binding?.apply {
                thirdTrimesterLayout.setBackgroundResource(R.drawable.prt_bg_round_trimester_all_done)
            }
        } else {
            binding?.thirdTrimesterLayout?.setBackgroundResource(R.drawable.prt_bg_round_trimester)
        }
    }

    /**
     * Same rule as updateFirstTrimesterBackground, applied to the stored pregnancy shopping list
     * and pregnancyShoppingLayout.
     */
    fun updatePregnancyShoppingBackground() {
        val type: Type = PrtSharedPrefUtils.toDoListType
        val pregnancyShopping = PrtSharedPrefUtils.getPregnancyShoppingList()

        val filteredList: MutableList<PrtToDoList> = mutableListOf()
        for (todo in pregnancyShopping) {
            val isSelected = todo.selected
            if (isSelected == true)
                filteredList.add(todo)
        }
        // Check if all items are covered
        if (pregnancyShopping.size == filteredList.size) {
            binding?.apply {
                pregnancyShoppingLayout.setBackgroundResource(R.drawable.prt_bg_round_trimester_all_done)
            }
        } else {
            binding?.pregnancyShoppingLayout?.setBackgroundResource(R.drawable.prt_bg_round_trimester)
        }
    }

    /**
     * Same rule as updateFirstTrimesterBackground, applied to the stored newborn shopping list and
     * newBornShoppingLayout.
     */
    fun updateNewBornShoppingBackground() {
        val type: Type = PrtSharedPrefUtils.toDoListType
        val newBornShopping = PrtSharedPrefUtils.getNewBornShoppingList()

        val filteredList: MutableList<PrtToDoList> = mutableListOf()
        for (todo in newBornShopping) {
            val isSelected = todo.selected
            if (isSelected == true)
                filteredList.add(todo)
        }
        // Check if all items are covered
        if (newBornShopping.size == filteredList.size) {
            binding?.apply {
                newBornShoppingLayout.setBackgroundResource(R.drawable.prt_bg_round_trimester_all_done)
            }
        } else {
            binding?.newBornShoppingLayout?.setBackgroundResource(R.drawable.prt_bg_round_trimester)
        }
    }

    /**
     * Inflates the layout without attaching it, then looks up seventeen required child views in a
     * fixed order. Each lookup is nested inside the previous null check, so the binding is built
     * only when every view is found. Otherwise execution falls through to the failure report at
     * the end.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.prt_fragment_todo, container, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.first_trimester_layout
        val firstTrimesterLayout = ViewFinder.findChildViewById(R.id.first_trimester_layout, view) as RelativeLayout?
        if (firstTrimesterLayout != null) {
            // missingId is advanced just before each lookup, so when a lookup returns null it
            // already holds that view's id. Example: if imgFirstTrimester is absent, the chain
            // stops here with missingId = R.id.imgFirstTrimester, and that name goes into the
            // failure message.
            missingId = R.id.imgFirstTrimester
            val imgFirstTrimester = ViewFinder.findChildViewById(R.id.imgFirstTrimester, view) as ImageView?
            if (imgFirstTrimester != null) {
                missingId = R.id.imgNewBornShopping
                val imgNewBornShopping = ViewFinder.findChildViewById(R.id.imgNewBornShopping, view) as ImageView?
                if (imgNewBornShopping != null) {
                    missingId = R.id.imgPregnancyShopping
                    val imgPregnancyShopping = ViewFinder.findChildViewById(R.id.imgPregnancyShopping, view) as ImageView?
                    if (imgPregnancyShopping != null) {
                        missingId = R.id.imgSecondTrimester
                        val imgSecondTrimester = ViewFinder.findChildViewById(R.id.imgSecondTrimester, view) as ImageView?
                        if (imgSecondTrimester != null) {
                            missingId = R.id.imgThirdTrimester
                            val imgThirdTrimester = ViewFinder.findChildViewById(R.id.imgThirdTrimester, view) as ImageView?
                            if (imgThirdTrimester != null) {
                                missingId = R.id.newBornShoppingLayout
                                val newBornShoppingLayout =
                                    ViewFinder.findChildViewById(R.id.newBornShoppingLayout, view) as RelativeLayout?
                                if (newBornShoppingLayout != null) {
                                    missingId = R.id.newBornShoppingShimmerLayout
                                    val newBornShoppingShimmerLayout =
                                        ViewFinder.findChildViewById(R.id.newBornShoppingShimmerLayout, view) as ShimmerFrameLayout?
                                    if (newBornShoppingShimmerLayout != null) {
                                        missingId = R.id.pregnancyShoppingLayout
                                        val pregnancyShoppingLayout =
                                            ViewFinder.findChildViewById(R.id.pregnancyShoppingLayout, view) as RelativeLayout?
                                        if (pregnancyShoppingLayout != null) {
                                            missingId = R.id.pregnancyShoppingShimmerLayout
                                            val pregnancyShoppingShimmerLayout =
                                                ViewFinder.findChildViewById(R.id.pregnancyShoppingShimmerLayout, view) as ShimmerFrameLayout?
                                            if (pregnancyShoppingShimmerLayout != null) {
                                                missingId = R.id.recyclerViewFirstTrimester
                                                val recyclerViewFirstTrimester =
                                                    ViewFinder.findChildViewById(R.id.recyclerViewFirstTrimester, view) as RecyclerView?
                                                if (recyclerViewFirstTrimester != null) {
                                                    missingId = R.id.recyclerViewNewBornShopping
                                                    val recyclerViewNewBornShopping =
                                                        ViewFinder.findChildViewById(R.id.recyclerViewNewBornShopping, view) as RecyclerView?
                                                    if (recyclerViewNewBornShopping != null) {
                                                        missingId = R.id.recyclerViewPregnancyShopping
                                                        val recyclerViewPregnancyShopping =
                                                            ViewFinder.findChildViewById(R.id.recyclerViewPregnancyShopping, view) as RecyclerView?
                                                        if (recyclerViewPregnancyShopping != null) {
                                                            missingId = R.id.recyclerViewSecondTrimester
                                                            val recyclerViewSecondTrimester =
                                                                ViewFinder.findChildViewById(R.id.recyclerViewSecondTrimester, view) as RecyclerView?
                                                            if (recyclerViewSecondTrimester != null) {
                                                                missingId = R.id.recyclerViewThirdTrimester
                                                                val recyclerViewThirdTrimester =
                                                                    ViewFinder.findChildViewById(R.id.recyclerViewThirdTrimester, view) as RecyclerView?
                                                                if (recyclerViewThirdTrimester != null) {
                                                                    missingId = R.id.secondTrimesterLayout
                                                                    val secondTrimesterLayout =
                                                                        ViewFinder.findChildViewById(R.id.secondTrimesterLayout, view) as RelativeLayout?
                                                                    if (secondTrimesterLayout != null) {
                                                                        missingId = R.id.thirdTrimesterLayout
                                                                        val thirdTrimesterLayout =
                                                                            ViewFinder.findChildViewById(R.id.thirdTrimesterLayout, view) as RelativeLayout?
                                                                        if (thirdTrimesterLayout != null) {
                                                                            // The cast requires the inflated root to be a
                                                                            // NestedScrollView; any other root type throws
                                                                            // ClassCastException. The arguments are positional,
                                                                            // so their order must match the PrtTodoBinding
                                                                            // constructor's parameters.
                                                                            binding = PrtTodoBinding(
                                                                                view as NestedScrollView, firstTrimesterLayout,
                                                                                imgFirstTrimester, imgNewBornShopping, imgPregnancyShopping,
                                                                                imgSecondTrimester, imgThirdTrimester,
                                                                                newBornShoppingLayout, newBornShoppingShimmerLayout,
                                                                                pregnancyShoppingLayout, pregnancyShoppingShimmerLayout,
                                                                                recyclerViewFirstTrimester, recyclerViewNewBornShopping,
                                                                                recyclerViewPregnancyShopping, recyclerViewSecondTrimester,
                                                                                recyclerViewThirdTrimester,
                                                                                secondTrimesterLayout, thirdTrimesterLayout
                                                                            )

                                                                            // Each trimester header gets a listener object built
                                                                            // with this fragment, so the listener can reach the
                                                                            // fragment's members. Each call pairs its handler
                                                                            // with a distinct string key for that section.
                                                                            binding?.firstTrimesterLayout?.setScaleClickWithEvent(TodoListToggleClickListener(this), "first_trimester")

                                                                            binding?.secondTrimesterLayout?.setScaleClickWithEvent(TodoNotesToggleClickListener(this), "second_trimester")

                                                                            binding?.thirdTrimesterLayout?.setScaleClickWithEvent(TodoTasksToggleClickListener(this), "third_trimester")

                                                                            // The two shopping headers pass inline lambdas with
                                                                            // empty bodies instead of listener objects, each
                                                                            // with its own string key.
                                                                            binding?.pregnancyShoppingLayout?.setScaleClickWithEvent({
                                                                            }, "pregnancy_shopping")

                                                                            binding?.newBornShoppingLayout?.setScaleClickWithEvent({
                                                                            }, "new_born_shopping")

                                                                            // Shimmer on the two shopping sections is started
                                                                            // only when either flag on androidx.work.k_2 is
                                                                            // true. Otherwise the shimmer layouts stay as
                                                                            // inflated.
                                                                            if (androidx.work.k_2.a || androidx.work.k_2.b) {
                                                                                binding?.let { todoBinding ->
                                                                                    todoBinding.pregnancyShoppingShimmerLayout.post {
                                                                                        todoBinding.pregnancyShoppingShimmerLayout.startShimmer()
                                                                                    }
                                                                                    todoBinding.newBornShoppingShimmerLayout.post {
                                                                                        todoBinding.newBornShoppingShimmerLayout.startShimmer()
                                                                                    }
                                                                                }
                                                                            }

                                                                            return binding?.root
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns missingId into its
        // resource name for the message, and the method then returns null instead of a view.
        Errors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    /**
     * Drops the binding so the fragment, which can outlive its view, keeps no view references.
     * Later background updates then do nothing, because they go through binding?.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Runs after onCreateView has returned the bound view, so binding is set here. Builds one
     * adapter per list over the list just read from storage and attaches it with a vertical
     * LinearLayoutManager and fixed size. Last, it sets all five backgrounds from stored state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val type: Type = PrtSharedPrefUtils.toDoListType
        val firstTrimesterList = PrtSharedPrefUtils.getFirstTrimesterList()
        // The listener is created inside the constructor call, before firstTrimesterAdapter is
        // assigned. For that reason it reads the field when a click arrives instead of capturing
        // the adapter.
        firstTrimesterAdapter = ToDoListAdapter(
            firstTrimesterList, object : ItemClickListener {
                override fun onItemClick(item: View, position: Int) {
                    // Negative positions, such as RecyclerView's -1 for no position, are ignored.
                    if (position < 0) return
                    val adapter = firstTrimesterAdapter ?: return
                    adapter.getItem(position)?.let { item ->
                        val isSelected = item.selected
                        // The !! means a row whose selected is null throws here instead of being
                        // toggled. A non-null value is inverted: true becomes false and false
                        // becomes true.
                        item.selected = !isSelected!!
                        // The toggled item is written back at the same position, and only that row
                        // is rebound through notifyItemChanged.
                        adapter.rowItems[position] = item
                        adapter.notifyItemChanged(position)
                        val type: Type = PrtSharedPrefUtils.toDoListType
                        // The new ArrayList shares its element objects with firstTrimesterList,
                        // the list given to the adapter. A toggle therefore reaches storage only
                        // through an item object that this list also holds.
                        val filteredList = ArrayList(firstTrimesterList)

                        PrtSharedPrefUtils.saveFirstTrimesterList(filteredList)
                        // Called after the save, because the background method rereads the stored
                        // list rather than the adapter.
                        updateFirstTrimesterBackground()
                    }
                }
            }
        )
        // requireContext() throws if the fragment has no context. The other four lists pass the
        // nullable context property instead.
        binding?.recyclerViewFirstTrimester?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerViewFirstTrimester?.setHasFixedSize(true)
        binding?.recyclerViewFirstTrimester?.adapter = firstTrimesterAdapter

        val secondTrimesterList = PrtSharedPrefUtils.getSecondTrimesterList()
        // Same toggle, save and background flow as the first-trimester adapter, here for the
        // second-trimester list and updateSecondTrimesterBackground.
        secondTrimesterAdapter = ToDoListAdapter(
            secondTrimesterList, object : ItemClickListener {
                override fun onItemClick(item: View, position: Int) {
                    if (position < 0) return
                    val adapter = secondTrimesterAdapter ?: return
                    adapter.getItem(position)?.let { item ->
                        val isSelected = item.selected
                        item.selected = !isSelected!!
                        adapter.rowItems[position] = item
                        adapter.notifyItemChanged(position)
                        val type: Type = PrtSharedPrefUtils.toDoListType
                        val filteredList = ArrayList(secondTrimesterList)

                        PrtSharedPrefUtils.saveSecondTrimesterList(filteredList)
                        updateSecondTrimesterBackground()
                    }
                }
            }
        )
        binding?.recyclerViewSecondTrimester?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerViewSecondTrimester?.setHasFixedSize(true)
        binding?.recyclerViewSecondTrimester?.adapter = secondTrimesterAdapter

        val thirdTrimesterList = PrtSharedPrefUtils.getThirdTrimesterList()
        // Same toggle, save and background flow as the first-trimester adapter, here for the
        // third-trimester list and updateThirdTrimesterBackground.
        thirdTrimesterAdapter = ToDoListAdapter(
            thirdTrimesterList, object : ItemClickListener {
                override fun onItemClick(item: View, position: Int) {
                    if (position < 0) return
                    val adapter = thirdTrimesterAdapter ?: return
                    adapter.getItem(position)?.let { item ->
                        val isSelected = item.selected
                        item.selected = !isSelected!!
                        adapter.rowItems[position] = item
                        adapter.notifyItemChanged(position)
                        val type: Type = PrtSharedPrefUtils.toDoListType
                        val filteredList = ArrayList(thirdTrimesterList)

                        PrtSharedPrefUtils.saveThirdTrimesterList(filteredList)
                        updateThirdTrimesterBackground()
                    }
                }
            }
        )
        binding?.recyclerViewThirdTrimester?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerViewThirdTrimester?.setHasFixedSize(true)
        binding?.recyclerViewThirdTrimester?.adapter = thirdTrimesterAdapter


        val pregnancyShoppingList = PrtSharedPrefUtils.getPregnancyShoppingList()
        // Same toggle, save and background flow as the first-trimester adapter, here for the
        // pregnancy shopping list and updatePregnancyShoppingBackground.
        pregnancyShoppingAdapter = ToDoListAdapter(
            pregnancyShoppingList, object : ItemClickListener {
                override fun onItemClick(item: View, position: Int) {
                    if (position < 0) return
                    val adapter = pregnancyShoppingAdapter ?: return
                    adapter.getItem(position)?.let { item ->
                        val isSelected = item.selected
                        item.selected = !isSelected!!
                        adapter.rowItems[position] = item
                        adapter.notifyItemChanged(position)
                        val type: Type = PrtSharedPrefUtils.toDoListType
                        val filteredList = ArrayList(pregnancyShoppingList)

                        PrtSharedPrefUtils.savePregnancyShoppingList(filteredList)
                        updatePregnancyShoppingBackground()
                    }
                }
            }
        )
        binding?.recyclerViewPregnancyShopping?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerViewPregnancyShopping?.setHasFixedSize(true)
        binding?.recyclerViewPregnancyShopping?.adapter = pregnancyShoppingAdapter


        val newBornShoppingList = PrtSharedPrefUtils.getNewBornShoppingList()
        // Same toggle, save and background flow as the first-trimester adapter, here for the
        // newborn shopping list and updateNewBornShoppingBackground.
        newBornShoppingAdapter = ToDoListAdapter(
            newBornShoppingList, object : ItemClickListener {
                override fun onItemClick(item: View, position: Int) {
                    if (position < 0) return
                    val adapter = newBornShoppingAdapter ?: return
                    adapter.getItem(position)?.let { item ->
                        val isSelected = item.selected
                        item.selected = !isSelected!!
                        adapter.rowItems[position] = item
                        adapter.notifyItemChanged(position)
                        val type: Type = PrtSharedPrefUtils.toDoListType
                        val filteredList = ArrayList(newBornShoppingList)

                        PrtSharedPrefUtils.saveNewBornShoppingList(filteredList)
                        updateNewBornShoppingBackground()
                    }
                }
            }
        )
        binding?.recyclerViewNewBornShopping?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerViewNewBornShopping?.setHasFixedSize(true)
        binding?.recyclerViewNewBornShopping?.adapter = newBornShoppingAdapter

        // Backgrounds are set once here from the stored lists. After that, only a row click
        // refreshes its own section.
        updateFirstTrimesterBackground()
        updateSecondTrimesterBackground()
        updateThirdTrimesterBackground()
        updatePregnancyShoppingBackground()
        updateNewBornShoppingBackground()
    }
}
