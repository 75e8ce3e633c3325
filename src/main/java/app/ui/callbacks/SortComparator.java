package app.ui.callbacks;

import android.net.wifi.ScanResult;

import com.applovin.impl.r7_2;
import com.applovin.impl.s7_2;
import com.chartboost.sdk.impl.g4_2;
import com.my.target.b8_2;
import com.my.target.da_2;
import com.my.target.m1_2;
import com.my.target.o1_2;
import com.my.target.u7_2;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One comparator for many element types. The mode fixes the casts, so elements of any other type
 * throw ClassCastException.
 */
public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object _o1, Object _o2) {
        switch (mode) {
            case 0:
                int[] pi1 = ((int[]) _o1);
                int[] pi2 = ((int[]) _o2);
                // Ascending by ping, the second entry of each {mode, ping} pair.
                return Integer.compare(pi1[1], pi2[1]);

            // by latency, non-positive values last
            case 1:
                ServerEntry b1 = ((ServerEntry) _o1);
                ServerEntry b2 = ((ServerEntry) _o2);
                // Zero or negative latency maps to MAX_VALUE. For example, latencies 0, 80, 40
                // sort as 40, 80, 0.
                int latency1 = b1.latency > 0 ? b1.latency :
                        Integer.MAX_VALUE;
                int latency2 = b2.latency > 0 ? b2.latency :
                        Integer.MAX_VALUE;
                return Integer.compare(latency1, latency2);

            case 2:
                androidx.media3.common.b_2 i;
                i = (androidx.media3.common.b_2) _o1;
                // The arguments are swapped, so the order is descending by i.
                return ((androidx.media3.common.b_2) _o2).i - i.i;

            // -1 sorts before any other value
            case 3:
                Integer count1 = (Integer) _o1;
                Integer count2 = (Integer) _o2;
                // For example, 5, -1, 3 sorts as -1, 3, 5. Any other pair is compared by
                // subtraction.
                int result = count1.intValue() == -1
                        ? (count2.intValue() == -1 ? 0 : -1)
                        : (count2.intValue() == -1
                        ? 1 : count1.intValue() - count2.intValue());
                return result;

            // treats all values as equal
            case 4:
                Integer priority1 = (Integer) _o1;
                Integer priority2 = (Integer) _o2;
                // Every pair compares equal, so a stable sort such as Collections.sort keeps the
                // input order.
                return 0;

            case 5:
                List uses1 = (List) _o1;
                List uses2 = (List) _o2;
                // Lists are compared by their largest elements. An empty list makes
                // Collections.max throw NoSuchElementException.
                return ((H0.f_2) Collections.max(uses1)).c((H0.f_2) Collections.max(uses2));

            case 6:
                List pList1 = (List) _o1;
                List pList2 = (List) _o2;
                // An empty list makes Collections.max throw NoSuchElementException.
                H0.p_2 o11 = (H0.p_2) Collections.max(pList1, new SortComparator(8));
                H0.p_2 o12 = (H0.p_2) Collections.max(pList2, new SortComparator(8));
                H0.p_2 o21 = (H0.p_2) Collections.max(pList1, new SortComparator(9));
                H0.p_2 o22 = (H0.p_2) Collections.max(pList2, new SortComparator(9));
                return S6.w_2.f(H0.p_2.d(o11, o12)).a(pList1.size(), pList2.size())
                        .b(o21, o22, new SortComparator(9)).e();

            case 7:
                List mList1 = (List) _o1;
                List mList2 = (List) _o2;
                // Only the first elements are compared. An empty list throws
                // IndexOutOfBoundsException.
                return ((H0.m_2) mList1.get(0)).c((H0.m_2) mList2.get(0));

            case 8:
                H0.p_2 p1 = ((H0.p_2) _o1);
                H0.p_2 p2 = ((H0.p_2) _o2);
                return H0.p_2.d(p1, p2);

            case 9:
                H0.p_2 p3 = ((H0.p_2) _o1);
                H0.p_2 p4 = ((H0.p_2) _o2);
                return H0.p_2.c(p3, p4);

            case 10:
                File file1 = (File) _o1;
                File file2 = (File) _o2;
                return g4_2.a(file1, file2);

            case 11:
                I0.s_2 scorePair1 = (I0.s_2) _o1;
                I0.s_2 scorePair2 = (I0.s_2) _o2;
                return scorePair1.a - scorePair2.a;

            case 12:
                I0.s_2 scorePairByPriority1 = (I0.s_2) _o1;
                I0.s_2 scorePairByPriority2 = (I0.s_2) _o2;
                return Float.compare(scorePairByPriority1.c, scorePairByPriority2.c);

            // shorter arrays first, then by the first differing byte
            case 13:
                byte[] bytes1 = (byte[]) _o1;
                byte[] bytes2 = (byte[]) _o2;
                // Length decides first, so {9} sorts before {0, 0}. Bytes are signed, so -1 sorts
                // before 1.
                int lenCompare = bytes1.length - bytes2.length;
                if (lenCompare != 0) return lenCompare;
                for (int i1 = 0; i1 < bytes1.length; i1++) {
                    int cmp = bytes1[i1] - bytes2[i1];
                    if (cmp != 0) return cmp;
                }
                return 0;

            case 14:
                T5.d_2 updateItem1 = (T5.d_2) _o1;
                T5.d_2 updateItem2 = (T5.d_2) _o2;
                return Long.compare(updateItem1.c, updateItem2.c);

            case 15:
                Y5.d_2 quoteSlot1 = (Y5.d_2) _o1;
                Integer slotSet1 = Integer.valueOf(quoteSlot1.b);
                Y5.d_2 quoteSlot2 = (Y5.d_2) _o2;
                Integer slotSet2 = Integer.valueOf(quoteSlot2.b);
                // Compared in reverse, so the order is descending by b.
                return slotSet2.compareTo(slotSet1);

            case 16:
                s7_2 k = ((s7_2) _o1);
                s7_2 l = ((s7_2) _o2);
                return r7_2.b(k, l);

            case 17:
                b8_2 slot1 = (b8_2) _o1;
                b8_2 slot2 = (b8_2) _o2;
                return da_2.a(slot1, slot2);

            case 18:
                u7_2 slot3 = (u7_2) _o1;
                u7_2 slot4 = (u7_2) _o2;
                return da_2.a(slot3, slot4);

            case 19:
                File file3 = (File) _o1;
                File file4 = (File) _o2;
                return m1_2.a(file3, file4);

            case 20:
                ScanResult scanResult1 = (ScanResult) _o1;
                ScanResult scanResult2 = (ScanResult) _o2;
                return o1_2.f_2.a(scanResult1,
                        scanResult2);

            case 21:
                ScanResult scanResult3 = (ScanResult) _o1;
                ScanResult scanResult4 = (ScanResult) _o2;
                return com.my.tracker.obfuscated.o_2.b(scanResult3,
                        scanResult4);

            case 22:
                g6.d_2 obj1 = (g6.d_2) _o1;
                g6.d_2 obj2 = (g6.d_2) _o2;
                return Integer.compare(obj1.a.b, obj2.a.b);

            case 23:
                g6.c_2 obj3 = (g6.c_2) _o1;
                g6.c_2 obj4 = (g6.c_2) _o2;
                return Long.compare(obj3.b, obj4.b);

            case 24:
                r5.N_2 obj5 = (r5.N_2) _o1;
                r5.N_2 obj6 = (r5.N_2) _o2;
                // Compared in reverse, so the order is descending by i.
                return obj6.i - obj5.i;

            // -1 sorts before any other value
            case 25:
                Integer ping3 = (Integer) _o1;
                Integer ping4 = (Integer) _o2;
                // Same rule as mode 3, with -1 sorting before any other value.
                int pingResult = ping3.intValue() == -1
                        ? (ping4.intValue() == -1 ? 0 : -1)
                        : (ping4.intValue() == -1
                        ? 1 : ping3.intValue() - ping4.intValue());
                return pingResult;

            // treats all values as equal
            case 26:
                Integer obj7 = (Integer) _o1;
                Integer obj8 = (Integer) _o2;
                // Every pair compares equal, so a stable sort keeps the input order.
                return 0;

            case 27:
                List pList3 = (List) _o1;
                List pList4 = (List) _o2;
                // An empty list makes Collections.max throw NoSuchElementException.
                h6.l o23 = (h6.l) Collections.max(pList3, new h6.k_2(0));
                h6.l o24 = (h6.l) Collections.max(pList4, new h6.k_2(0));
                h6.l o25 = (h6.l) Collections.max(pList3, new h6.k_2(1));
                h6.l o26 = (h6.l) Collections.max(pList4, new h6.k_2(1));
                return S6.w_2.f(h6.l.d(o23, o24))
                        .a(pList3.size(), pList4.size())
                        .b(o25, o26, new h6.k_2(1))
                        .e();

            case 28:
                List obj9 = (List) _o1;
                List obj10 = (List) _o2;
                // An empty list makes Collections.max throw NoSuchElementException.
                return ((h6.c_2) Collections.max(obj9)).c(
                        (h6.c_2) Collections.max(obj10));

            default:
                List hList1 = (List) _o1;
                List hList2 = (List) _o2;
                // Only the first elements are compared. An empty list throws
                // IndexOutOfBoundsException.
                return ((h6.h_2) hList1.get(0)).c((h6.h_2) hList2.get(0));
        }
    }
}
