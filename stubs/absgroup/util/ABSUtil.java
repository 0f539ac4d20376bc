package absgroup.util;

import java.sql.Date;

/* Stand-in for the back end's utilities (the real one is not available). */
public class ABSUtil {
	/**
	 * Compares two dates by day only; a null date comes before any other.
	 */
	public static int compareSQLDates(Date d1, Date d2) {
		if (d1 == null || d2 == null)
			return d1 == d2 ? 0 : (d1 == null ? -1 : 1);
		return d1.toLocalDate().compareTo(d2.toLocalDate());
	}
}
