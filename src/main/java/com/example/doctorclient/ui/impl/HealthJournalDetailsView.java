/*
 * getHealthRecord takes no arguments. Its result reaches getHealthRecordSuccessful as a
 * HealthJournalDetailsDto.
 */
package com.example.doctorclient.ui.impl;

import com.example.doctorclient.event.HealthJournalDetailsDto;
import com.lgh.huanglib.util.base.BaseView;

public interface HealthJournalDetailsView extends BaseView {

    void getHealthRecord();

    void getHealthRecordSuccessful(HealthJournalDetailsDto healthJournalDetailsDto);
}
