/*
 * The class has two roles, picked by constructor. Built from a path, it guards a file named path
 * plus ".lck": lock creates parent directories, opens the file for writing and takes an exclusive
 * FileChannel lock, then keeps the open channel. Built from providers or a store pair, it is a
 * Supplier whose get builds a WeekState from two PrtWeekViewModel values. The Object-typed fields
 * are cast differently in each role, so lock and get only work on instances from the matching
 * constructor.
 */
package app.viewmatrix;

import common.ThrowUtils;
import factory.Provider;
import factory.Supplier;
import inject.Lazy;
import storage.ObservableStore;
import storage.Repository;
import storage.Storage;
import strings.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class LockFile implements Supplier {
	public Object channel;
	public final Object lockPath;

	public LockFile(String lockPath) {
		// Throws NullPointerException right away on a null path.
		lockPath.getClass();
		// For example, "data/app" becomes "data/app.lck".
		this.lockPath = lockPath.concat(".lck");
	}

	public LockFile(Provider eventsProvider, Provider navigationProvider) {
		this.lockPath = eventsProvider;
		this.channel = navigationProvider;
	}

	public LockFile(Storage store, Repository exchange, ObservableStore migrator) {
		this.lockPath = store;
		this.channel = exchange;
	}

	@Override
	public Object get() {
		// lockPath and channel are cast to Lazy and Provider here, so get only works with the
		// provider-based constructors.
		var client = (PrtWeekViewModel) ((Lazy) lockPath).get();
		var request = (PrtWeekViewModel) ((Provider) channel).get();
		return new WeekState(client, request);
	}

	public void lock() {
		String path = (String) lockPath;
		FileChannel channel = (FileChannel) this.channel;
		// A non-null channel means lock already succeeded, so repeat calls return without
		// reopening the file.
		if (channel != null) return;
		try {
			File file = new File(path);
			File lockFile = file.getParentFile();
            // getParentFile is null for a bare file name, and then no directories are created.
            if (lockFile!=null)
                //noinspection ResultOfMethodCallIgnored
                lockFile.mkdirs();
            FileOutputStream fos = new FileOutputStream(file);
			channel = fos.getChannel();
			this.channel = channel;
			// FileChannel.lock blocks until no other process holds a lock on the file.
			if (channel!=null)
				channel.lock();
		} catch (Throwable e) {
			// On failure, any channel opened before the error is closed and the field cleared, so
			// a later lock call can try again. A failing close is rethrown unchecked.
			FileChannel channel2 = (FileChannel) this.channel;
			if (channel2!=null) {
				try {
					channel2.close();
				} catch (IOException closeError) {
					throw sneakyThrow(closeError);
				}
			}
			this.channel = null;
			// The failure is reported as an IllegalStateException naming the path, with the caught
			// error passed along.
			ThrowUtils.throwIllegalState(StringUtils.concat("Unable to lock file: '", path, "'."), e);
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the checked exception passes through unwrapped.
		// The RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
