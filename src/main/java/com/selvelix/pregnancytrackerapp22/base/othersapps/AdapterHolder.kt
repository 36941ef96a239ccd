package com.selvelix.pregnancytrackerapp22.base.othersapps

import ui.click.ActionHandler

/** Holds the other-apps list's adapter. */
class AdapterHolder {
    var adapter: ActionHandler? = null
}
