/*
 * Bundles a remote-config fetch callback with static geometry, traversal and formatting helpers
 * that share no state with it. On success the callback copies the nonempty RemoteConfig and
 * TestRemoteConfig objects into RemoteConfigManager. On either outcome it marks REMOTE_CONFIG
 * ready. The coordinate helpers unpack 64-bit values into two 32-bit halves, and boundsInRoot uses
 * rootCoordinates to find the frame it maps into. The three ancestor walks and visitSubtree repeat
 * one delegate-unrolling loop and differ only in how a candidate is matched and when the walk
 * stops, so a change to that loop must be made in all four.
 */
package app.ads

import android.app.UiModeManager
import android.graphics.Matrix
import androidx.compose.ui.Modifier
import app.callbacks2.Callback
import java.util.Locale
import org.json.JSONObject

/**
 * Only onSuccess and onError take part in the callback; the companion members are static and can
 * be called without an instance.
 */
class RemoteConfigHelper : Callback<Any?> {
    companion object {

        @JvmField
        var uiModeManager: UiModeManager? = null

        // Bounds inside the parent coordinates, or the own size when there is no parent.
        @JvmStatic
        fun localBoundingBox(coordinates: n2.w_2): x1.c_2 {
            // The parent's w() is given this coordinates object and true; with no parent the box
            // is built from e() instead.
            val parent = coordinates.P()
            if (parent != null) {
                return parent.w(coordinates, true)
            }
            // The high 32 bits of e() give the right edge and the low 32 bits give the bottom,
            // each read as an integer and widened to float, so a packed value with 200 high and 80
            // low gives a box from 0,0 to 200,80.
            return x1.c_2(0.0f, 0.0f, (coordinates.e() shr 32).toInt().toFloat(),
                (coordinates.e() and 0xffffffffL).toInt().toFloat())
        }

        // Bounds mapped through the root coordinates, optionally clipped to the root size.
        @JvmStatic
        fun boundsInRoot(coordinates: n2.w_2, clipBounds: Boolean): x1.c_2 {
            val root = rootCoordinates(coordinates)
            // Unlike the corners below, these halves are integers converted to float, not raw
            // float bits.
            val rootWidth = (root.e() shr 32).toInt().toFloat()
            val rootHeight = (root.e() and 0xffffffffL).toInt().toFloat()
            // clipBounds is passed on to w() as well as driving the clamping below.
            val bounds = root.w(coordinates, clipBounds)
            var left = bounds.a
            // Each edge is clamped into 0..rootWidth or 0..rootHeight only when clipBounds is set;
            // with rootWidth 100, a left of -5 becomes 0 and a right of 120 becomes 100.
            if (clipBounds) {
                if (left < 0.0f) {
                    left = 0.0f
                }
                if (left > rootWidth) {
                    left = rootWidth
                }
            }
            var top = bounds.b
            if (clipBounds) {
                if (top < 0.0f) {
                    top = 0.0f
                }
                if (top > rootHeight) {
                    top = rootHeight
                }
            }
            var right = bounds.c_4
            if (clipBounds) {
                if (right < 0.0f) {
                    right = 0.0f
                }
                if (right > rootWidth) {
                    right = rootWidth
                }
            }
            var bottom = bounds.d
            if (clipBounds) {
                if (bottom < 0.0f) {
                    bottom = 0.0f
                }
                if (bottom > rootHeight) {
                    bottom = rootHeight
                }
            }
            // A box of zero width or height returns the shared x1.c_2.e value without calling C();
            // for example, with rootWidth 100 a left of 150 and a right of 200 both clamp to 100.
            if (left == right || top == bottom) {
                return x1.c_2.e
            }
            // Offsets are packed as x in the high and y in the low 32 bits.
            val topLeft = root.C((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL))
            val topRight = root.C((right.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL))
            val bottomRight = root.C((right.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL))
            // Same packing as the other corners with the operands of or swapped, which gives the
            // same value.
            val bottomLeft = root.C((bottom.toRawBits().toLong() and 0xffffffffL) or (left.toRawBits().toLong() shl 32))
            // Each mapped result is unpacked the same way: the high half as the x float bits and
            // the low half as the y float bits.
            val topLeftX = Float.fromBits((topLeft shr 32).toInt())
            val topRightX = Float.fromBits((topRight shr 32).toInt())
            val bottomLeftX = Float.fromBits((bottomLeft shr 32).toInt())
            val bottomRightX = Float.fromBits((bottomRight shr 32).toInt())
            // Taking the min and max over all four corners gives an axis-aligned box that encloses
            // them even when the mapping reorders them, for example when the mapped topRight lies
            // left of the mapped topLeft.
            val minX = minOf(topLeftX, minOf(topRightX, minOf(bottomLeftX, bottomRightX)))
            val maxX = maxOf(topLeftX, maxOf(topRightX, maxOf(bottomLeftX, bottomRightX)))
            val topLeftY = Float.fromBits((topLeft and 0xffffffffL).toInt())
            val topRightY = Float.fromBits((topRight and 0xffffffffL).toInt())
            val bottomLeftY = Float.fromBits((bottomLeft and 0xffffffffL).toInt())
            val bottomRightY = Float.fromBits((bottomRight and 0xffffffffL).toInt())
            val minY = minOf(topLeftY, minOf(topRightY, minOf(bottomLeftY, bottomRightY)))
            val maxY = maxOf(topLeftY, maxOf(topRightY, maxOf(bottomLeftY, bottomRightY)))
            return x1.c_2(minX, minY, maxX, maxY)
        }

        // Walks up the ancestors for the nearest traversable node with the given key.
        @JvmStatic
        fun findNearestAncestor(node: p2.j_2, key: Any): p2.k2_2? {
            // An unattached node only passes the message to m2.a_2.b; the walk below still runs if
            // that call returns.
            if (!node.X().n) {
                m2.a_2.b("visitAncestors called on an unattached node")
            }

            // The walk starts from the e link of node.X(), with layoutNode taken from
            // p2.k_2.f(node); each outer pass then moves layoutNode to its G() and current to that
            // node's G.e.
            var current: Modifier.c_2? = node.X().e
            var layoutNode: p2.d0_2? = p2.k_2.f(node)
            while (layoutNode != null) {
                // A layout node whose G.f.d lacks bit 0x40000 is skipped whole, without walking
                // its chain.
                if ((layoutNode.G.f.d and 0x40000) != 0) {
                    while (current != null) {
                        // Only chain entries whose c_4 has bit 0x40000 are examined as candidates.
                        if ((current.c_4 and 0x40000) != 0) {
                            var candidate: Modifier.c_2? = current
                            var delegates: f1.c_2<Modifier.c_2?>? = null
                            while (candidate != null) {
                                // A p2.k2_2 candidate matches when key equals its y() by equals,
                                // and the first match reached is returned.
                                if (candidate is p2.k2_2) {
                                    if (key == candidate.y()) {
                                        return candidate
                                    }
                                } else if ((candidate.c_4 and 0x40000) != 0 && candidate is p2.m_2) {
                                    var delegate: Modifier.c_2? = candidate.p
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.c_4 and 0x40000) != 0) {
                                            // With delegates A (bit), B (no bit) and C (bit), A
                                            // becomes the candidate at count 1; at count 2 the
                                            // 16-slot stack is created, A is moved onto it and C
                                            // is pushed, leaving candidate null.
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (delegates == null) {
                                                    delegates = f1.c_2(arrayOfNulls<Modifier.c_2>(16))
                                                }
                                                if (candidate != null) {
                                                    delegates.b(candidate)
                                                    candidate = null
                                                }
                                                delegates.b(delegate)
                                            }
                                        }
                                        delegate = delegate.f
                                    }
                                    // Exactly one matching delegate is examined directly by
                                    // looping again without touching the stack; with zero or
                                    // several, the next candidate comes from p2.k_2.b(delegates).
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // This also runs after a non-matching p2.k2_2 or a node of neither
                                // kind, and the inner loop ends once this yields null.
                                candidate = p2.k_2.b(delegates)
                            }
                        }
                        current = current.e
                    }
                }
                // When G() yields null the outer loop ends and null is returned.
                val parent: p2.d0_2? = layoutNode.G()
                val nodes: p2.w0_2? = if (parent != null) parent.G else null
                layoutNode = parent
                current = if (nodes != null) nodes.e else null
            }
            return null
        }

        // Walks up the ancestors for the nearest node of the same class and traversal key.
        @JvmStatic
        fun findAncestorNode(node: p2.k2_2): p2.k2_2? {
            // A node that is not a Modifier.c_2 fails this cast with ClassCastException; its a
            // field supplies the attach check and the start link, where findNearestAncestor uses
            // X().
            val modifierNode = node as Modifier.c_2
            if (!modifierNode.a.n) {
                m2.a_2.b("visitAncestors called on an unattached node")
            }

            var current: Modifier.c_2? = modifierNode.a.e
            var layoutNode: p2.d0_2? = p2.k_2.f(node)
            while (layoutNode != null) {
                if ((layoutNode.G.f.d and 0x40000) != 0) {
                    while (current != null) {
                        if ((current.c_4 and 0x40000) != 0) {
                            var candidate: Modifier.c_2? = current
                            var delegates: f1.c_2<Modifier.c_2?>? = null
                            while (candidate != null) {
                                if (candidate is p2.k2_2) {
                                    // A match needs equal y() values and the exact same runtime
                                    // class, so an instance of a subclass of node's class does not
                                    // match; apart from this test the walk is the same as in
                                    // findNearestAncestor.
                                    if (node.y() == candidate.y() && node.javaClass == candidate.javaClass) {
                                        return candidate
                                    }
                                } else if ((candidate.c_4 and 0x40000) != 0 && candidate is p2.m_2) {
                                    var delegate: Modifier.c_2? = candidate.p
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.c_4 and 0x40000) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (delegates == null) {
                                                    delegates = f1.c_2(arrayOfNulls<Modifier.c_2>(16))
                                                }
                                                if (candidate != null) {
                                                    delegates.b(candidate)
                                                    candidate = null
                                                }
                                                delegates.b(delegate)
                                            }
                                        }
                                        delegate = delegate.f
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = p2.k_2.b(delegates)
                            }
                        }
                        current = current.e
                    }
                }
                val parent: p2.d0_2? = layoutNode.G()
                val nodes: p2.w0_2? = if (parent != null) parent.G else null
                layoutNode = parent
                current = if (nodes != null) nodes.e else null
            }
            return null
        }

        // Topmost coordinates, followed up through the wrapping coordinators.
        @JvmStatic
        fun rootCoordinates(coordinates: n2.w_2): n2.w_2 {
            // First climbs P() until it returns null.
            var root: n2.w_2 = coordinates
            var parent: n2.w_2? = root.P()
            while (parent != null) {
                root = parent
                parent = root.P()
            }
            // A root that is not a p2.y0_2 is returned as is; otherwise its t links are followed
            // to the last one, and that coordinator is returned.
            val rootCoordinator = root as? p2.y0_2 ?: return root
            var current: p2.y0_2 = rootCoordinator
            var wrappedBy: p2.y0_2? = current.t
            while (wrappedBy != null) {
                current = wrappedBy
                wrappedBy = current.t
            }
            return current
        }

        // Visits matching traversable nodes below the given one; the callback decides how to go on.
        @JvmStatic
        fun visitSubtree(node: p2.k2_2, block: (p2.k2_2) -> p2.j2_2) {
            if (!node.X().n) {
                m2.a_2.b("visitSubtreeIf called on an unattached node")
            }

            // Work stack with 16 initial slots; entries are added by p2.k_2.a and by b.
            val stack: f1.c_2<Modifier.c_2?> = f1.c_2(arrayOfNulls<Modifier.c_2>(16))
            val child: Modifier.c_2? = node.X().f
            // When node.X() has no f link, p2.k_2.a seeds the stack from node.X() itself;
            // otherwise that f link is the only seed.
            if (child == null) {
                p2.k_2.a(stack, node.X())
            } else {
                stack.b(child)
            }
            outer@ while (true) {
                // stack.c is read as the entry count; k is called with index count minus one, and
                // the walk ends when the count is 0.
                var size = stack.c
                if (size == 0) {
                    return
                }
                size--
                val next = stack.k(size) as Modifier.c_2
                // Only when next.d has bit 0x40000 are next and its f siblings scanned, and the
                // scan stops at the first sibling whose n is false.
                if ((next.d and 0x40000) != 0) {
                    var sibling: Modifier.c_2? = next
                    while (sibling != null && sibling.n) {
                        if ((sibling.c_4 and 0x40000) != 0) {
                            var candidate: Modifier.c_2? = sibling
                            var delegates: f1.c_2<Modifier.c_2?>? = null
                            while (candidate != null) {
                                if (candidate is p2.k2_2) {
                                    // Traversable nodes with a different y() or class count as
                                    // ContinueTraversal, so block only sees nodes that share both
                                    // with node.
                                    val action: p2.j2_2 =
                                        if (node.y() == candidate.y() && node.javaClass == candidate.javaClass) {
                                            block(candidate)
                                        } else {
                                            p2.j2_2.ContinueTraversal
                                        }
                                    // CancelTraversal ends the whole walk at once, leaving the
                                    // remaining stack entries unvisited.
                                    if (action == p2.j2_2.CancelTraversal) {
                                        return
                                    }
                                    // SkipSubtreeAndContinueTraversal jumps to the next stack
                                    // entry, which also skips the remaining siblings of this chain
                                    // and the p2.k_2.a call for next.
                                    if (action == p2.j2_2.SkipSubtreeAndContinueTraversal) {
                                        continue@outer
                                    }
                                } else if ((candidate.c_4 and 0x40000) != 0 && candidate is p2.m_2) {
                                    var delegate: Modifier.c_2? = candidate.p
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.c_4 and 0x40000) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (delegates == null) {
                                                    delegates = f1.c_2(arrayOfNulls<Modifier.c_2>(16))
                                                }
                                                if (candidate != null) {
                                                    delegates.b(candidate)
                                                    candidate = null
                                                }
                                                delegates.b(delegate)
                                            }
                                        }
                                        delegate = delegate.f
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // ContinueTraversal falls through to here, moving on to the next
                                // delegate taken from the stack.
                                candidate = p2.k_2.b(delegates)
                            }
                        }
                        sibling = sibling.f
                    }
                }
                // next is passed to p2.k_2.a both after the sibling scan and when next.d lacks the
                // bit.
                p2.k_2.a(stack, next)
            }
        }

        // Calls the block for each ancestor of the same class and traversal key until it returns false.
        @JvmStatic
        fun visitAncestors(node: p2.k2_2, block: (p2.k2_2) -> Boolean) {
            val modifierNode = node as Modifier.c_2
            if (!modifierNode.a.n) {
                m2.a_2.b("visitAncestors called on an unattached node")
            }

            var current: Modifier.c_2? = modifierNode.a.e
            var layoutNode: p2.d0_2? = p2.k_2.f(node)
            while (layoutNode != null) {
                if ((layoutNode.G.f.d and 0x40000) != 0) {
                    while (current != null) {
                        if ((current.c_4 and 0x40000) != 0) {
                            var candidate: Modifier.c_2? = current
                            var delegates: f1.c_2<Modifier.c_2?>? = null
                            while (candidate != null) {
                                if (candidate is p2.k2_2) {
                                    // Nodes of another class or y() leave proceed true, so only
                                    // block can stop the walk, and a false from it returns at
                                    // once.
                                    var proceed = true
                                    if (node.y() == candidate.y() && node.javaClass == candidate.javaClass) {
                                        proceed = block(candidate)
                                    }
                                    if (!proceed) {
                                        return
                                    }
                                } else if ((candidate.c_4 and 0x40000) != 0 && candidate is p2.m_2) {
                                    var delegate: Modifier.c_2? = candidate.p
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.c_4 and 0x40000) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (delegates == null) {
                                                    delegates = f1.c_2(arrayOfNulls<Modifier.c_2>(16))
                                                }
                                                if (candidate != null) {
                                                    delegates.b(candidate)
                                                    candidate = null
                                                }
                                                delegates.b(delegate)
                                            }
                                        }
                                        delegate = delegate.f
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = p2.k_2.b(delegates)
                            }
                        }
                        current = current.e
                    }
                }
                // Unless block returns false, the walk goes on until G() yields null, calling
                // block on matching ancestors in the order they are reached.
                val parent: p2.d0_2? = layoutNode.G()
                val nodes: p2.w0_2? = if (parent != null) parent.G else null
                layoutNode = parent
                current = if (nodes != null) nodes.e else null
            }
        }

        // Formats milliseconds as mm:ss, or hh:mm:ss when there are hours.
        @JvmStatic
        fun formatDuration(millis: Long): String {

            // Integer division drops leftover milliseconds, so 59,999 ms gives 59 seconds and
            // formats as 00:59.
            val totalSeconds: Long = millis / 1000
            var hours = totalSeconds / 3600
            val secondsPerMinute = 60L
            // For 3,725,000 ms this gives 3725 seconds, hours 1, remaining 125, minutes 2 and
            // seconds 5, which formats as 01:02:05.
            val remaining = totalSeconds - hours * secondsPerMinute * secondsPerMinute
            var minutes = remaining / secondsPerMinute

            if (minutes >= 60L) {
                hours += 1L
                minutes %= secondsPerMinute
            }
            var seconds = remaining - minutes * secondsPerMinute
            if (seconds >= 60L) {
                minutes += 1L
                seconds %= secondsPerMinute
            }

            val parts = longArrayOf(hours, minutes, seconds)
            // Hours appear only when positive; %02d only sets a minimum width, so 100 hours print
            // as 100, and Locale.ENGLISH keeps ASCII digits whatever the device locale.
            return if (parts[0] > 0L) String.format(Locale.ENGLISH, "%02d", parts[0]) + ":" + String.format(Locale.ENGLISH, "%02d", parts[1]) + ":" + String.format(Locale.ENGLISH, "%02d", parts[2])
            else String.format(Locale.ENGLISH, "%02d", parts[1]) + ":" + String.format(Locale.ENGLISH, "%02d", parts[2])
        }

        // Expands the 3x3 matrix into a column-major 4x4 array.
        @JvmStatic
        fun toFloat4x4(values: FloatArray, matrix: Matrix) {
            // values must hold at least 16 floats; getValues writes the nine 3x3 entries, row by
            // row, into its first nine slots.
            matrix.getValues(values)
            // All nine entries are copied into locals first because the same array is then
            // overwritten in place, and values[1] is written before values[3] would be read.
            val scaleX = values[0]
            val skewX = values[1]
            val transX = values[2]
            val skewY = values[3]
            val scaleY = values[4]
            val transY = values[5]
            val persp0 = values[6]
            val persp1 = values[7]
            val persp2 = values[8]
            // The columns are, in order: scaleX, skewY, 0, persp0; then skewX, scaleY, 0, persp1;
            // then an identity z column of 0, 0, 1, 0; then transX, transY, 0, persp2.
            values[0] = scaleX
            values[1] = skewY
            values[2] = 0.0f
            values[3] = persp0
            values[4] = skewX
            values[5] = scaleY
            values[6] = 0.0f
            values[7] = persp1
            values[8] = 0.0f
            values[9] = 0.0f
            values[10] = 1.0f
            values[11] = 0.0f
            values[12] = transX
            values[13] = transY
            values[14] = 0.0f
            values[15] = persp2
        }
    }

    override fun onSuccess(value: Any?) {
        // A value that is not a JSONObject throws ClassCastException here, outside the try, and
        // ready is then not marked; a null value passes this cast and fails at configJson!! below.
        val configJson = value as JSONObject?
        if (AnomalyStore.storedContext() == null) {
            AnomalyStore.storeContext(PrineRelManager.getInstance().getContext())
        }
        // A null value, or a RemoteConfig entry that is not an object, throws inside this block;
        // the exception is printed and the rest, including TestRemoteConfig, is skipped, but ready
        // is still marked below.
        try {
            // An empty or missing RemoteConfig object leaves the current baseConfig as it is.
            if (configJson!!.has("RemoteConfig") && configJson.getJSONObject("RemoteConfig").length() > 0) {
                RemoteConfigManager.getInstance().baseConfig = configJson.getJSONObject("RemoteConfig")
            }
            if (configJson.has("TestRemoteConfig") && configJson.getJSONObject("TestRemoteConfig").length() > 0) {
                RemoteConfigManager.getInstance().debugConfig = configJson.getJSONObject("TestRemoteConfig")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        PrineRelLog.logWarning("Remote Config onReady", null)
        // REMOTE_CONFIG is marked ready with false on both success and error, so readiness does
        // not depend on the fetch outcome.
        PrineRelManager.getInstance().markReady("REMOTE_CONFIG", false)
    }

    override fun onError(message: String, obj: Exception?) {
        // The message is logged at two levels, and the exception is printed when present, before
        // the same readiness mark as in onSuccess.
        PrineRelLog.logFinest("PRINEREL SDK Remote Config fetch error $message")
        obj?.printStackTrace()
        PrineRelLog.logWarning("Remote Config init problem : $message", null)
        PrineRelManager.getInstance().markReady("REMOTE_CONFIG", false)
    }
}
