package cn.zenrevik.autosdk.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The processes ProcessLister reads from the process list command, one ProcessInfo per line.
 */
public final class ProcessManager {
    private ProcessManager() {
    }

    /**
     * One line of the process list: user, pid, parent pid, then the columns up to the process name,
     * which is the last column.
     */
    public static final class ProcessInfo implements Parcelable {
        public static final Parcelable.Creator CREATOR = new ProcessInfoCreator();

        public final String user;
        public final int pid;
        public final int ppid;
        public final String name;

        /** Throws when the line has fewer than four columns or the ids are not numbers (a header). */
        public ProcessInfo(String line) {
            String[] cols = line.trim().split("\\s+");
            if (cols.length < 4) {
                throw new IllegalArgumentException("not a process line: " + line);
            }
            user = cols[0];
            pid = Integer.parseInt(cols[1]);
            ppid = Integer.parseInt(cols[2]);
            name = cols[cols.length - 1];
        }

        ProcessInfo(Parcel in, byte unused) {
            user = in.readString();
            pid = in.readInt();
            ppid = in.readInt();
            name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user);
            dest.writeInt(pid);
            dest.writeInt(ppid);
            dest.writeString(name);
        }
    }
}
