/*
 * findHealthRecord takes no arguments. Its result reaches findHealthRecordSuccessful as a
 * HealthJournalDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.HealthJournalDto;
import com.lgh.huanglib.util.base.BaseView;

public interface HealthJournalView extends BaseView {

    void findHealthRecord();

    void findHealthRecordSuccessful(HealthJournalDto healthJournalDto);
}
