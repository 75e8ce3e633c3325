/*
 * Every goal variable carries a nine-level strengths vector, which is compared from level 8 down,
 * with the first differing level deciding the order. pickPivot returns the candidate with the
 * smallest vector among those whose highest non-zero level is negative. updateFromRow substitutes
 * a pivot row's definition into the goal: it adds scaled strengths to variables already in the
 * goal and inserts new ones with scaled copies, then removes the pivot. insert and remove keep
 * each variable's inGoal flag matching its membership. evaluator.current is set to each variable
 * before it is read, so after any scan it holds the last variable visited.
 */
package solver;

import shared.Evaluator;
import shared.ServerConfigurator;

import java.util.Arrays;

/**
 * Row that keeps its goal variables ordered by id and picks the pivot candidate
 * from their strengths.
 */
public final class CandidateSet extends Row {

    /**
     * Only items[0..size) are live, kept in ascending id order. Slots beyond size may hold stale
     * references.
     */
    public SolverVariable[] items;
    /**
     * Scratch space for re-sorting; it is resized together with items.
     */
    public SolverVariable[] sortBuffer;
    public int size;
    public Evaluator evaluator;

    @Override
    public final SolverVariable pickPivot(boolean[] excluded) {
        int best = -1;
        for (int i = 0; i < size; i++) {
            SolverVariable c = items[i];
            // excluded is indexed by variable id, so its length must exceed the largest id.
            if (excluded[c.id]) continue;
            evaluator.current = c;
            if (best != -1) {
                // Accept only if its strengths are lower than the current best, highest level first
                SolverVariable variable = items[best];
                boolean accept = false;
                // A candidate replaces the best only when strictly smaller. If best has s7=-1 and
                // the candidate has s7=-2, with level 8 zero in both, the candidate wins. With
                // equal vectors, the lower-id entry found first is kept.
                for (int j = 8; j >= 0; j--) {
                    float s = variable.strengths[j];
                    float candidate = ((SolverVariable) evaluator.current).strengths[j];
                    if (candidate == s) continue;
                    accept = candidate < s;
                    break;
                }
                if (!accept) continue;
            } else {
                // First candidate: its highest non-zero strength must be negative
                boolean accept = false;
                // If best has s8=0 and s7=-3, it is accepted. If s8=2, it is rejected. An all-zero
                // vector is also rejected.
                for (int j = 8; j >= 0; j--) {
                    float s = ((SolverVariable) evaluator.current).strengths[j];
                    if (s > 0.0F) break;
                    if (s < 0.0F) {
                        accept = true;
                        break;
                    }
                }
                if (!accept) continue;
            }
            best = i;
        }
        // Returns null when no variable qualifies.
        if (best == -1) {
            return null;
        }
        return items[best];
    }

    @Override
    public final boolean isEmpty() {
        return size == 0;
    }

    @Override
    public final void updateFromRow(LinearSystem system, Row mainRow, boolean applyToSystem) {
        SolverVariable pivot = mainRow.pivot;
        if (pivot == null) return;

        final RowVariables def = mainRow.variables;

        for (int i = 0, n = def.size(); i < n; i++) {
            SolverVariable v = def.getVariable(i);
            float amount = def.getVariableValue(i);
            evaluator.current = v;

            // For a variable already in the goal, the pivot strengths times its coefficient are
            // added. Any level whose magnitude falls below 1e-4 is set to zero, and a variable
            // whose nine levels are all zero leaves the goal.
            if (v.inGoal) {
                boolean isZero = true;
                for (int j = 0; j < 9; j++) {
                    float delta = pivot.strengths[j] * amount;
                    SolverVariable current = (SolverVariable) evaluator.current;
                    if (Math.abs(current.strengths[j] += delta) < 1e-4f) {
                        ((SolverVariable) evaluator.current).strengths[j] = 0f;
                    } else {
                        isZero = false;
                    }
                }
                if (isZero) {
                    ((CandidateSet) evaluator.owner).remove((SolverVariable) evaluator.current);
                }
            } else {
                // For a new variable, its strengths are overwritten with pivot strengths times the
                // coefficient, so pivot s3=2 and amount 0.5 give 1.0. Tiny products are set to
                // zero.
                for (int j = 0; j < 9; j++) {
                    float p = pivot.strengths[j];
                    if (p == 0f) {
                        ((SolverVariable) evaluator.current).strengths[j] = 0f;
                        continue;
                    }
                    float result = p * amount;
                    if (Math.abs(result) < 1e-4f) result = 0f;
                    ((SolverVariable) evaluator.current).strengths[j] = result;
                }
                insert(v);
            }
            // The row constant grows by mainRow.constant times each coefficient in turn. A
            // constant of 3 with coefficients 1 and 2 adds 9.
            constant += mainRow.constant * amount;
        }

        // The pivot is removed only after substitution, because its own strengths were the source
        // for every update above.
        remove(pivot);
    }


    public final void insert(SolverVariable v) {
        int s = size + 1;
        // Capacity doubles, and sortBuffer is made twice the new capacity.
        if (s > items.length) {
            final int len = items.length * 2;
            items = Arrays.copyOf(items, len);
            sortBuffer = Arrays.copyOf(items, len * 2);
        }
        items[size] = v;
        size = s;
        if (size > 1) {
            // A full re-sort happens only when the new id is below the previous last id. Ids 2, 5,
            // then 3 sort to 2, 3, 5, while increasing ids are simply appended.
            if (items[size - 2].id > v.id) {
                for (int i = 0; i < size; i++) {
                    sortBuffer[i] = items[i];
                }
                Arrays.sort(sortBuffer, 0, size, new VariableComparator(0));
                for (int i = 0; i < size; i++) {
                    items[i] = sortBuffer[i];
                }
            }
        }
        v.inGoal = true;
        v.addToRow(this);
    }

    public final void remove(SolverVariable v) {
        int idx = -1;
        // The search compares by identity. Removing an absent variable does nothing and leaves
        // inGoal unchanged.
        for (int i = 0; i < size; i++) {
            if (items[i] == v) {
                idx = i;
                break;
            }
        }
        if (idx != -1) {
            // Shifting left keeps the remaining items in id order.
            for (int i = idx; i < size - 1; i++) {
                items[i] = items[i + 1];
            }
            size--;
            v.inGoal = false;
        }
    }

    @Override
    public final String toString() {
        // Building the string also moves evaluator.current to each variable in turn.
        String out = " goal -> (" + constant + ") : ";
        for (int i = 0; i < size; i++) {
            SolverVariable v = items[i];
            evaluator.current = v;
            out = out + evaluator + " ";
        }
        return out;
    }

    public CandidateSet(ServerConfigurator configurator) {
        super(configurator);
    }
}
