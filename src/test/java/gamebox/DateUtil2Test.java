package gamebox;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DateUtil2Test {

    private static long at(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.JUNE, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void daysBetweenCountsTheSameDaysWhicheverDateComesFirst() {
        long earlier = at(11, 9);
        long later = at(13, 10);

        assertEquals(3, DateUtil2.daysBetween(earlier, later));
        assertEquals(3, DateUtil2.daysBetween(later, earlier));
    }
}
