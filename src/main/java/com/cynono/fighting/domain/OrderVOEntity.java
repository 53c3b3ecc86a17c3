/*
 * Carries one order for both the list and detail screens, and extends Response and Serializable so
 * it can be put into a Bundle whole. The private fields have only getters and the class has no
 * setters or constructor, so only reflection can set them. The pick-up point fields are public and
 * any caller can write them. The nested beans follow an oil order's energy lines down to the
 * product: an item points to the store's energy entry, which points to its pack and energy type.
 */
package com.cynono.fighting.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 订单 (oil order: orderType 1, shop order: orderType 2), as listed and as shown in detail.
 */
public class OrderVOEntity extends Response implements Serializable {
    private String orderNumber;
    private int orderType;
    /**
     * These are read as raw int codes; nothing in this class maps them to text.
     */
    private int payStatus;
    private int commentStatus;
    private String tradeType;
    private String payType;
    private String pickUpType;
    /**
     * These three amounts are boxed Double and may be null when no value was filled in. Unboxing a
     * null into a double throws NullPointerException, so callers must check before doing
     * arithmetic.
     */
    private Double orderPrice;
    private Double payPrice;
    private Double staffDis;
    /**
     * preferentialPrice and deliveryFee are primitives, so they read 0.0 rather than null when
     * never set.
     */
    private double preferentialPrice;
    private double deliveryFee;
    /**
     * All four times are kept as text and never parsed, so their format is whatever was filled in.
     */
    private String postTime;
    private String payTime;
    private String deliveryTime;
    private String receiptTime;
    /**
     * storeId is a boxed Long and reads null when unset, while merchandiseId below is a primitive
     * long that reads 0.
     */
    private Long storeId;
    private String storeName;
    private String storeImg;
    private long merchandiseId;
    private String merchandiseName;
    private String merchandiseImg;
    private double merchandisePrice;
    private int num;
    private ServiceMan serviceMan;
    /**
     * Holds the contact name, tel and location for the order, and is null when never set.
     */
    private UserlocationBean userlocation;
    /**
     * Both lists are returned by reference without copying, so a caller that changes them changes
     * this order. Either list may be null when never set.
     */
    private List<LogisticsListBean> logisticsList;
    private List<OrderEnergyItemsBean> orderEnergyItems;
    /**
     * 自提点
     */
    public String pickPointName;
    /**
     * Unlike the fields above, these are public and writable. latit and longit are boxed and can
     * be null, so code using the coordinates must check both.
     */
    public String pickUpPlace;
    public Double latit;
    public Double longit;
    public String startTime;
    public String endTime;

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getPayType() {
        return payType;
    }

    public String getPickUpType() {
        return pickUpType;
    }

    public Double getOrderPrice() {
        return orderPrice;
    }

    public Double getPayPrice() {
        return payPrice;
    }

    public Double getStaffDis() {
        return staffDis;
    }

    public double getPreferentialPrice() {
        return preferentialPrice;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getReceiptTime() {
        return receiptTime;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreImg() {
        return storeImg;
    }

    public long getMerchandiseId() {
        return merchandiseId;
    }

    public String getMerchandiseName() {
        return merchandiseName;
    }

    public String getMerchandiseImg() {
        return merchandiseImg;
    }

    public double getMerchandisePrice() {
        return merchandisePrice;
    }

    public int getNum() {
        return num;
    }

    public ServiceMan getServiceMan() {
        return serviceMan;
    }

    public UserlocationBean getUserlocation() {
        return userlocation;
    }

    public List<LogisticsListBean> getLogisticsList() {
        return logisticsList;
    }

    public List<OrderEnergyItemsBean> getOrderEnergyItems() {
        return orderEnergyItems;
    }

    /**
     * Each nested bean implements Serializable, which Java serialization of the enclosing order
     * needs for its non-transient fields.
     */
    public static class UserlocationBean implements Serializable {
        private String name;
        private String tel;
        private String location;

        public String getName() {
            return name;
        }

        public String getTel() {
            return tel;
        }

        public String getLocation() {
            return location;
        }
    }

    public static class LogisticsListBean implements Serializable {
        private String logisticsco;
        private String logisticsNumber;

        public String getLogisticsco() {
            return logisticsco;
        }

        public String getLogisticsNumber() {
            return logisticsNumber;
        }
    }

    /**
     * One energy line: count and price are boxed and may be null. The entry's own unit and price
     * sit one level down in storeEnergy.
     */
    public static class OrderEnergyItemsBean implements Serializable {
        private Double count;
        private Double price;
        private StoreEnergyBean storeEnergy;

        public Double getCount() {
            return count;
        }

        public Double getPrice() {
            return price;
        }

        public StoreEnergyBean getStoreEnergy() {
            return storeEnergy;
        }

        public static class StoreEnergyBean implements Serializable {
            private Long id;
            private String unit;
            private Double price;
            private EnergyPackBean energyPack;

            public Long getId() {
                return id;
            }

            public String getUnit() {
                return unit;
            }

            public Double getPrice() {
                return price;
            }

            public EnergyPackBean getEnergyPack() {
                return energyPack;
            }
        }

        /**
         * Names the pack and its energy type by both id and name. energyTypeId is boxed and reads
         * null when unset.
         */
        public static class EnergyPackBean implements Serializable {
            private String name;
            private Long energyTypeId;
            private String energyTypeName;

            public String getName() {
                return name;
            }

            public Long getEnergyTypeId() {
                return energyTypeId;
            }

            public String getEnergyTypeName() {
                return energyTypeName;
            }
        }
    }
}
