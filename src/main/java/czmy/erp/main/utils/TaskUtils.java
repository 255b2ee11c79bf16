/*
 * Static filters that search several lists of task details for entries matching one field: product
 * name, batch number, product barcode, detail id or warehouse cell number. Each filter takes the
 * lists as varargs, skips null lists and null entries, and returns a new list of matches ordered
 * by list and then by index. An empty or null search value gives an empty list. Name and batch
 * number must match exactly. Barcode, detail id and cell number are compared after trimming both
 * sides.
 */
package czmy.erp.main.utils;

import android.text.TextUtils;

import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;

import java.util.ArrayList;
import java.util.List;

public class TaskUtils {
    /**
     * Exact, case-sensitive match on product name; entries whose name is null never match. An
     * entry found in two of the given lists is added twice.
     */
    public static List<ModelTaskTypeDetails> findDetailsByName(String name, List<ModelTaskTypeDetails>... taskTypeDetailsLists) {
        List<ModelTaskTypeDetails> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(name)) {
            // The order in which the lists are passed sets the order of the results.
            for (int i = 0; i < taskTypeDetailsLists.length; i++) {
                List<ModelTaskTypeDetails> taskTypeDetailsList = taskTypeDetailsLists[i];
                if (taskTypeDetailsList != null) {
                    for (int j = 0; j < taskTypeDetailsList.size(); j++) {
                        ModelTaskTypeDetails modelTaskTypeDetails = taskTypeDetailsList.get(j);
                        if (modelTaskTypeDetails != null && name.equals(modelTaskTypeDetails.getProductName())) {
                            dataList.add(modelTaskTypeDetails);
                        }
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * Exact match on batch number with no trimming, so "B01 " does not match "B01".
     */
    public static List<ModelTaskTypeDetails> findDetailsByBatchNo(String batchNo, List<ModelTaskTypeDetails>... taskTypeDetailsLists) {
        List<ModelTaskTypeDetails> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(batchNo)) {
            for (int i = 0; i < taskTypeDetailsLists.length; i++) {
                List<ModelTaskTypeDetails> taskTypeDetailsList = taskTypeDetailsLists[i];
                if (taskTypeDetailsList != null) {
                    for (int j = 0; j < taskTypeDetailsList.size(); j++) {
                        ModelTaskTypeDetails modelTaskTypeDetails = taskTypeDetailsList.get(j);
                        if (modelTaskTypeDetails != null && batchNo.equals(modelTaskTypeDetails.getBatchNo())) {
                            dataList.add(modelTaskTypeDetails);
                        }
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * An empty barcode is logged as an error and gives an empty list. Otherwise both sides are
     * trimmed, so " 690123 " matches "690123". Entries with a null barcode are skipped.
     */
    public static List<ModelTaskTypeDetails> findDetailsByProductBarcode(String productBarcode, List<ModelTaskTypeDetails>... taskTypeDetailsLists) {
        List<ModelTaskTypeDetails> dataList = new ArrayList<>();
        if (TextUtils.isEmpty(productBarcode)) {
            GloHelper.logE(TaskUtils.class, "findDetailsByProductBarcode,productNo isEmpty");
        } else {
            for (int i = 0; i < taskTypeDetailsLists.length; i++) {
                List<ModelTaskTypeDetails> taskTypeDetailsList = taskTypeDetailsLists[i];
                if (taskTypeDetailsList != null) {
                    for (int j = 0; j < taskTypeDetailsList.size(); j++) {
                        ModelTaskTypeDetails modelTaskTypeDetails = taskTypeDetailsList.get(j);
                        if (modelTaskTypeDetails != null && modelTaskTypeDetails.getProductBarcode() != null && productBarcode.trim().equals(modelTaskTypeDetails.getProductBarcode().trim())) {
                            dataList.add(modelTaskTypeDetails);
                        }
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * Both sides are trimmed before comparing. Every non-null entry in the lists must have a
     * non-null id, because the id is trimmed without a null check.
     */
    public static List<ModelTaskTypeDetails> findDetailsByDetailId(String detailsId, List<ModelTaskTypeDetails>... taskTypeDetailsLists) {
        List<ModelTaskTypeDetails> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(detailsId)) {
            for (int i = 0; i < taskTypeDetailsLists.length; i++) {
                List<ModelTaskTypeDetails> taskTypeDetailsList = taskTypeDetailsLists[i];
                if (taskTypeDetailsList != null) {
                    for (int j = 0; j < taskTypeDetailsList.size(); j++) {
                        ModelTaskTypeDetails modelTaskTypeDetails = taskTypeDetailsList.get(j);
                        if (modelTaskTypeDetails != null && detailsId.trim().equals(modelTaskTypeDetails.getId().trim())) {
                            dataList.add(modelTaskTypeDetails);
                        }
                    }
                }
            }
        }
        return dataList;
    }

    /**
     * Both sides are trimmed, so "A-01 " matches "A-01". Entries with a null cell number are
     * skipped.
     */
    public static List<ModelTaskTypeDetails> findDetailsByWarehouseCellNo(String warehouseCellNo, List<ModelTaskTypeDetails>... taskTypeDetailsLists) {
        List<ModelTaskTypeDetails> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(warehouseCellNo)) {
            for (int i = 0; i < taskTypeDetailsLists.length; i++) {
                List<ModelTaskTypeDetails> taskTypeDetailsList = taskTypeDetailsLists[i];
                if (taskTypeDetailsList != null) {
                    for (int j = 0; j < taskTypeDetailsList.size(); j++) {
                        ModelTaskTypeDetails modelTaskTypeDetails = taskTypeDetailsList.get(j);
                        if (modelTaskTypeDetails != null && warehouseCellNo != null && modelTaskTypeDetails.getWarehouseCellNo() != null && warehouseCellNo.trim().equals(modelTaskTypeDetails.getWarehouseCellNo().trim())) {
                            dataList.add(modelTaskTypeDetails);
                        }
                    }
                }
            }
        }
        return dataList;
    }
}
