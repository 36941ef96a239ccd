/*
 * IDENTITY is a function that returns its FlexibleItem argument unchanged.
 */
package ui.action

import adapter.FlexibleItem

interface ActionSource {
    companion object {
        val IDENTITY: (FlexibleItem) -> FlexibleItem = { it }
    }
}
