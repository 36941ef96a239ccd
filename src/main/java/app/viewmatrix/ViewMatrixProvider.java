/*
 * The class has two roles, picked by constructor. With a float array, transform resets dst to
 * identity, then applies the position, scroll offset and view matrix of each view in the chain,
 * outermost ancestor first. The array serves as scratch space, and location is an int[2] used for
 * getLocationInWindow. With a Wrapper and Provider, get builds a ViewState from a Session and a
 * TextFormatter.
 */
package app.viewmatrix;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import app.ads.RemoteConfigHelper;
import app.service.MatrixOps;
import app.service.MatrixTransform;
import factory.Provider;
import factory.Supplier;
import factory.Wrapper;
import inject.Lazy;
import linalg.MatrixUtils;
import session.Session;
import util.text.TextFormatter;

public final class ViewMatrixProvider implements Supplier, MatrixTransform {
	public final Object matrix;
	public final Object location;

	public ViewMatrixProvider(Wrapper location, Provider matrix) {
		this.location = location;
		this.matrix = matrix;
	}

	public ViewMatrixProvider(float[] matrix) {
		this.location = new int[2];
		this.matrix = matrix;
	}

	@Override
	public Object get() {
		// Here location is a Wrapper whose value field is read directly, while matrix is treated
		// as a Lazy.
		var location = (TextFormatter) ((Wrapper) this.location).value;
		var matrix = (Session) ((Lazy) this.matrix).get();
		return new ViewState(matrix, location);
	}

	@Override
	public void transform(View v, float[] dst) {
		// computeMatrix builds on whatever dst already holds, so it has to start from identity.
		MatrixUtils.setIdentity(dst);
		computeMatrix(v, dst);
	}

	public void computeMatrix(View v, float[] matrix3d) {

		// The same scratch array is reused at every level of recursion and carries nothing between
		// steps.
		final float[] temp = (float[]) this.matrix;

		ViewParent parent = v.getParent();
		if (parent instanceof View) {
			// Recursing first means each ancestor's offsets are applied before this view's own.
			computeMatrix((View) parent, matrix3d);
			// Scroll is subtracted and left/top are added. For example, a child at left 10 inside
			// a parent scrolled by 4 gets a net shift of 6.
			MatrixOps.translate(matrix3d, -v.getScrollX(), -v.getScrollY(), temp);
			MatrixOps.translate(matrix3d, v.getLeft(), v.getTop(), temp);
		} else {
			// The view is contained within a ViewRoot, which has no parent
			int[] origin = (int[]) location;
			// For the top view, its window location takes the place of left/top, since there is no
			// parent view to offset from.
			v.getLocationInWindow(origin);
			MatrixOps.translate(matrix3d, -v.getScrollX(), -v.getScrollY(), temp);
			MatrixOps.translate(matrix3d, origin[0], origin[1], temp);
		}

		Matrix mat = v.getMatrix();
		// An identity view matrix (no rotation, scale or translation) is skipped, which saves the
		// conversion and the multiply.
		if (!mat.isIdentity()) {
			RemoteConfigHelper.toFloat4x4(temp, mat);
			MatrixOps.multiply(matrix3d, temp);
		}

	}
}
