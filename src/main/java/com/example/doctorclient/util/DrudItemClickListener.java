/*
 * Callbacks from a prescription drug row back to its screen: picking frequency or usage, deleting,
 * and recalculating the total.
 */
package com.example.doctorclient.util;

/**
 * 处方药品行的点击回调：频次、用法、中药用法的选择，删除，以及重新计算金额
 */
public interface DrudItemClickListener {
    void onCalculate();

    void onTimesClick(int position);

    void onMethodClick(int position);

    void onChineseMedicineMethodClick(int position);

    /**
     * Deletion comes in two forms: by the drug's iuid, or by row position.
     */
    void onDeleDataClick(String iuid);

    void onDeleItemDataClick(int position);
}
